/*
 * Shows a modal bottom sheet listing SIM unlock status labels, each followed by a sample value.
 * UnlockStatusBottomSheet hosts the sheet, UnlockStatusHeader draws a title row with a close
 * button and then calls UnlockStatusContent. One onDismissRequest callback serves both the sheet's
 * own dismiss gestures and the close button. Text comes from LocalLanguageService and colours from
 * LocalTWTheme, both read from the composition.
 */
package com.valsaro.feature.commerce.ui.imei.bottomsheets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.feature.commerce.R

@Composable
fun UnlockStatusBottomSheet(onDismissRequest: () -> Unit) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no
    // half-height stop.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The sheet reports swipe-down and scrim taps through onDismissRequest but does not remove
    // itself, so the caller closes it by no longer composing this function.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.padding(top = TWValues.literals.sectionSpacing),
        sheetState = bottomSheetState
    ) {
        // The header also emits the body content, so everything below the title lives in the
        // header's Column.
        UnlockStatusHeader(onDismissRequest)
    }
}

@Composable
fun UnlockStatusHeader(onDismissRequest: () -> Unit) {
    val languageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .padding(horizontal = TWValues.literals.horizontalPadding)
    ) {
        // A full-width Box puts the title and the close button in one row: the title is aligned to
        // the start and the button to the end.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            TMText(
                text = languageService.getFormattedString(R.string.sim_unlock_status_header),
                modifier = Modifier.align(Alignment.CenterStart),
                style = getBodyTextStyle()
            )

            // The close button calls the same onDismissRequest as the sheet's gestures, so both
            // paths reach the caller in the same way.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    TMOIcon.CLOSE_OUTLINED.iconPainter(),
                    contentDescription = languageService.getFormattedString(R.string.common_A11y_dialog_close),
                    modifier = Modifier.padding(
                        end = TWValues.literals.iconEndPadding,
                        bottom = TWValues.literals.iconBottomPadding
                    )
                )
            }
        }

        // UnlockStatusContent has no layout container of its own, so its Spacers and texts only
        // stack vertically because they are emitted inside this Column.
        UnlockStatusContent()
    }
}

/**
 * Emits a fixed sequence of label and value pairs. Overline-style labels and button-style values
 * alternate, with itemSpacing between a label and its value and groupSpacing between pairs.
 */
@Composable
fun UnlockStatusContent() {
    val languageService = LocalLanguageService.current

    Spacer(Modifier.height(TWValues.literals.sectionSpacing))
    TMText(
        text = languageService.getFormattedString(R.string.sim_unlock_status_header_unlocked),
        modifier = Modifier.semantics { contentDescription = languageService.getFormattedString(R.string.sim_unlock_status_header_unlocked) },
        style = getOverlineTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.itemSpacing))
    // Brand values here are literal strings and are shown without going through the language
    // service.
    TMText(
        text = "Apple",
        modifier = Modifier.semantics { contentDescription = "Apple" },
        style = getButtonTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.groupSpacing))
    TMText(
        text = languageService.getFormattedString(R.string.sim_unlock_status_header_unlocking),
        modifier = Modifier.semantics { contentDescription = languageService.getFormattedString(R.string.sim_unlock_status_header_unlocking) },
        style = getOverlineTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.itemSpacing))
    TMText(
        text = "Samsung",
        modifier = Modifier.semantics { contentDescription = "Samsung" },
        style = getButtonTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.groupSpacing))
    TMText(
        text = languageService.getFormattedString(R.string.sim_unlock_status_header_please_wait),
        modifier = Modifier.semantics { contentDescription = languageService.getFormattedString(R.string.sim_unlock_status_header_please_wait) },
        style = getOverlineTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.itemSpacing))
    TMText(
        text = "Motorola",
        modifier = Modifier.semantics { contentDescription = "Motorola" },
        style = getButtonTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.groupSpacing))
    TMText(
        text = languageService.getFormattedString(R.string.sim_unlock_status_header_resume_unlocking),
        modifier = Modifier.semantics { contentDescription = languageService.getFormattedString(R.string.sim_unlock_status_header_resume_unlocking) },
        style = getOverlineTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.itemSpacing))
    // This value comes from a string resource, unlike the literal brand names above it.
    TMText(
        text = languageService.getFormattedString(R.string.sim_unlock_status_device_names),
        modifier = Modifier.semantics { contentDescription = languageService.getFormattedString(R.string.sim_unlock_status_device_names) },
        style = getButtonTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    Spacer(Modifier.height(TWValues.literals.groupSpacing))
    // The last label has no value after it, so only the closing sectionSpacing follows.
    TMText(
        text = languageService.getFormattedString(R.string.sim_unlock_status_header_account_suspended),
        modifier = Modifier.semantics { contentDescription = languageService.getFormattedString(R.string.sim_unlock_status_header_account_suspended) },
        style = getOverlineTextStyle(),
        color = LocalTWTheme.current.colors().text.primary
    )

    // Matches the sectionSpacing used above the first label, giving equal space at the top and
    // bottom of the list.
    Spacer(Modifier.height(TWValues.literals.sectionSpacing))
}
