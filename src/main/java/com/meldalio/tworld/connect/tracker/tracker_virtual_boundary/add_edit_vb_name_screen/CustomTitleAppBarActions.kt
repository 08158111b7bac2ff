/*
 * Renders the trailing action of the name screen's app bar, choosing Save or Cancel text from
 * uiState.isFromEdit. Each text is clickable and hands the click to an action object built with
 * the view model, so the click logic lives in the save and cancel action classes.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal

class CustomTitleAppBarActions(
    val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    val literals: Literal,
    val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
) {
    @Composable
    operator fun invoke() {

        if (uiState.isFromEdit) {
            // Save stays clickable whatever isSaveButtonEnabled says; the flag only switches its
            // colour between the theme's accent and disabled foreground, and
            // CustomTitleAppBarSaveAction decides whether to save.
            Text(
                text = "Save",
                modifier = Modifier.run {
                    // Padding comes before clickable, so the tappable area lies inside the
                    // horizontal padding and the padding itself ignores taps.
                    padding(
                        horizontal = literals.horizontalPadding,
                    ).clickable(
                        onClick = CustomTitleAppBarSaveAction(
                            viewModel = viewModel,
                            uiState = uiState
                        ),
                    )
                },
                color = if (uiState.isSaveButtonEnabled) {
                    LocalTWTheme.current.currentColours().foreground.accent
                } else {
                    LocalTWTheme.current.currentColours().foreground.disabled
                },
            )
        } else {

            // Cancel is always drawn in the accent colour and is always clickable.
            Text(
                text = "Cancel",
                modifier = Modifier.run {
                    padding(
                        horizontal = literals.horizontalPadding,
                    ).clickable(
                        onClick = CustomTitleAppBarCancelAction(
                            viewModel = viewModel
                        ),
                    )
                },
                color = LocalTWTheme.current.currentColours().foreground.accent
            )
        }
    }
}
