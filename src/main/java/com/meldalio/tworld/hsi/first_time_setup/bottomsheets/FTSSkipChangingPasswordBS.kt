/*
 * Shows a modal bottom sheet whose visibility is driven by isOpen, with a title, a description
 * line and two buttons stacked vertically. The sheet state and coroutine scope created here are
 * shared with ModalBottomSheetWithState and with the primary button, so both work on the same
 * sheet. The primary button first animates the sheet away and only then reports dismissal through
 * onDismissRequest. The secondary text button hands control straight to onSkipAnyWayClick.
 */
package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.sheets.ModalBottomSheetWithState
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberModalBottomSheetState belongs to Material 3's
 * experimental API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FTSSkipChangingPasswordBS(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onSkipAnyWayClick: () -> Unit,
) {
    // This scope is tied to the composition, so a hide animation launched from it is cancelled if
    // the sheet leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set to true, the sheet has no half-height stop and moves only
    // between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The language service is read from the composition local, so the title follows the current
    // locale on recomposition.
    val currentLocal = LocalLanguageService.current

    ModalBottomSheetWithState(
        isOpen = isOpen,
        onDismissRequest = { onDismissRequest() },
        sheetState = sheetState,
        coroutineScope = coroutineScope,
        // Texts are looked up by string resource id
        title = currentLocal.getFormattedString(2132019466),
        titleLayoutId = "hsi_fts_change_admin_password_bottom_sheet_title",
        content = {
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = LocalTWValues.current.paddings.paddingMedium,
                    )
                    .padding(
                        bottom = LocalTWValues.current.paddings.paddingMedium,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Despite its name, this value is the visible description text shown in the sheet
                // body.
                val accessibilityText = LocalLanguageService.current.getFormattedString(2132019464)
                // Full width lets the description wrap across the sheet's padded width, and the
                // test tag makes it findable by UI tests.
                val boxModifier = Modifier
                    .fillMaxWidth(1f)
                    .semanticModifier(testTag = "hsi_fts_change_admin_password_bottom_sheet_description")
                TWText(
                    text = accessibilityText,
                    modifier = boxModifier,
                    color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick,
                    style = getOverlineTextStyle()
                )
                Spacer(Modifier.height(LocalTWValues.current.spacings.spacingLarge))
                // Dismissal waits for hide() so the sheet is animated out through the same
                // sheetState that ModalBottomSheetWithState uses, rather than being dropped while
                // still on screen.
                TWPrimaryButton(
                    modifier = Modifier.fillMaxWidth(1f),
                    testTag = "hsi_fts_change_admin_password_bottom_sheet_button_primary",
                    onClick = {
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            // onDismissRequest runs only after the launched coroutine finishes,
                            // whether normally or by cancellation, and only if sheetState.isVisible is
                            // false at that moment.
                            if (!sheetState.isVisible) {
                                onDismissRequest()
                            }
                        }
                    },
                    text = LocalLanguageService.current.getFormattedString(2132019463)
                )

                // The small gap keeps the two buttons visually grouped, while the larger spacing
                // above separates them from the text.
                Spacer(Modifier.height(LocalTWValues.current.spacings.spacingSmall))
                // This lambda neither hides the sheet nor calls onDismissRequest, so any closing
                // after the skip must come from whatever onSkipAnyWayClick does.
                TWTextButton(
                    modifier = Modifier.fillMaxWidth(1f),
                    text = LocalLanguageService.current.getFormattedString(2132019465),
                    layoutId = "hsi_fts_change_admin_password_bottom_sheet_button_secondary",
                    onClick = onSkipAnyWayClick
                )
                // This trailing gap adds to the column's bottom padding below the last button.
                Spacer(Modifier.height(LocalTWValues.current.paddings.paddingSmall))
            }
        }
    )
}
