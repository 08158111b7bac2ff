/*
 * Renders the single trailing action of the boundary name screen's top bar. It shows a Save text
 * when the UI state asks for it and otherwise a Cancel text, and each one forwards its tap to the
 * view model as an intent.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun RowScope.CustomTitleAppBarActions(
    uiState: KwAddEditVirtualBoundaryNameScreenState,
    literals: Literal,
    languageService: LanguageService,
    viewModel: KwAddEditVirtualBoundaryNameViewModel?
) {
    // Colours are read from the current theme on each composition, so a theme change recolours the
    // action.
    val colours = LocalTWTheme.current.currentColours()

    if (uiState.showSaveAction) {
        Text(
            text = languageService.getFormattedString(R.string.address_save),
            modifier = Modifier
                .padding(horizontal = literals.actionHorizontalPadding)
                .clickable {
                    // With a null view model the tap is dropped by the safe call.
                    viewModel?.onIntents(OnEditClick)
                },
            color = if (uiState.isSaveButtonEnabled) {
                colours.text.darkBorderThick
            } else {
                colours.text.disabled
            }
        )
    } else {
        Text(
            text = languageService.getFormattedString(R.string.address_cancel),
            modifier = Modifier
                .padding(horizontal = literals.actionHorizontalPadding)
                .clickable {
                    viewModel?.onIntents(OnCancelClick)
                },
            color = colours.text.darkBorderThick
        )
    }
}
