/*
 * Builds a modal bottom sheet that shows a user how to find the device's IMEI or, when isEidScreen
 * is true, its EID. findInSettingsBottomSheet creates the sheet state and hosts
 * bottomSheetContent. That content lays out a header row with a title and a close button, followed
 * by a label and two markdown blocks drawn through markDownTextView. The same onDismissRequest
 * callback is passed down, so closing with the button and dismissing the sheet itself follow the
 * same path.
 */
package com.valsaro.feature.commerce.ui.imei.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.reusables.MarkdownText
import com.valsaro.feature.commerce.reusables.toAnnotatedString

/**
 * Only the title changes with isEidScreen; the label and both markdown blocks use the same strings
 * either way. Both dismiss paths only invoke onDismissRequest, so the sheet disappears only when
 * the caller stops composing it.
 */
@Composable
fun bottomSheetContent(onDismissRequest: () -> Unit, isEidScreen: Boolean = false) {
    val langService = LocalLanguageService.current  // Get the active language service

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                horizontal = TWValues.literals.horizontalPadding,
            ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TWValues.literals.bottomSpacing),
            contentAlignment = Alignment.TopStart
        ) {
            // Modifier.align on each child overrides the Box's TopStart contentAlignment, so the
            // title sits centred and the close icon is pinned to the trailing edge of the same
            // row.
            TMText(
                text = langService.getFormattedString(if (isEidScreen) R.string.find_your_eid else R.string.find_your_imei),
                modifier = Modifier.align(Alignment.Center),
                style = buttonTextStyle,
            )
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                Icon(
                    painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
                    contentDescription = langService.getFormattedString(R.string.button_close),
                    modifier = Modifier.padding(end = TWValues.literals.smallSpacing),
                )
            }
        }
        // The semantics block sets the same string as contentDescription that the visible text
        // shows, and mergeDescendants = false keeps this node separate instead of merging it into
        // a single accessibility unit.
        val text = langService.getFormattedString(R.string.follow_these_steps)
        TMText(
            text = text,
            modifier = Modifier
                .semantics(mergeDescendants = false) {
                    contentDescription = langService.getFormattedString(R.string.follow_these_steps)
                }
                .padding(
                    start = TWValues.literals.horizontalPadding,
                    end = TWValues.literals.mediumSpacing,
                ),
            style = labelTextStyle,
        )
        Spacer(
            modifier = Modifier.height(TWValues.literals.mediumSpacing),
        )

        // The same formatted string is passed as both the markdown source and the accessibility
        // description; markDownTextView converts the description separately.
        markDownTextView(
            langService.getFormattedString(R.string.find_your_imei_subtitle),
            langService.getFormattedString(R.string.find_your_imei_subtitle)
        )
        Spacer(
            modifier = Modifier.height(TMOTheme.spacingScheme.itemSpacing),
        )

        markDownTextView(
            langService.getFormattedString(R.string.find_in_settings),
            langService.getFormattedString(R.string.find_in_settings)
        )
    }
    // This spacer sits outside the Column, so it is laid out by the enclosing sheet content. It
    // adds bottom space below the whole column rather than inside its horizontal padding.
    Spacer(
        modifier = Modifier.height(TWValues.literals.largeSpacing),
    )
}
@ExperimentalMaterial3Api
@Composable
fun findInSettingsBottomSheet(
    onDismissRequest: () -> Unit,
    isEidScreen: Boolean = false
) {
    // With skipPartiallyExpanded = false, the sheet state allows a partially expanded stop before
    // full expansion.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    // Swiping the sheet away or tapping outside it reaches onDismissRequest through this lambda,
    // and the close button calls the same callback directly.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        sheetState = modalBottomSheetState,
        modifier = Modifier.padding(top = TWValues.literals.smallSpacing),
        content = {
            bottomSheetContent(
                onDismissRequest = onDismissRequest,
                isEidScreen = isEidScreen
            )
        }
    )
}

/**
 * The start and end padding match the label above, so every text block lines up.
 */
@Composable
fun markDownTextView(text: String, contentDescription: String) {
    MarkdownText(
        text = text,
        style = labelTextStyle,
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // The description is the plain text of the AnnotatedString that toAnnotatedString
                // returns. Span styling is dropped, so only its characters are exposed to
                // accessibility services.
                this.contentDescription = toAnnotatedString(contentDescription, null, null).text
            }
            .padding(
                start = TWValues.literals.horizontalPadding,
                end = TWValues.literals.mediumSpacing,
            )
    )
}

/**
 * Renders the IMEI variant of the content inside the theme wrapper with a no-op dismiss callback,
 * without the modal sheet around it.
 */
@Composable
private fun findSettingsBottomSheetPreview() {
    TWThemeWrapper {
        bottomSheetContent(
            onDismissRequest = {},
            isEidScreen = false
        )
    }
}
