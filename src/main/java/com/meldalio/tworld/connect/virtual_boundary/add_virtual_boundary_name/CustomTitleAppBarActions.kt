/*
 * Shows the app bar's trailing text button, and what it does depends on uiState.isFromEdit. When
 * editing an existing item it shows a save label, and a click passes the current state to the view
 * model's edit handler. Otherwise it shows a close label, and a click calls the cancel handler.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString

@Composable
internal fun RowScope.CustomTitleAppBarActions(
    uiState: AddVirtualBoundaryNameScreenState,
    literals: Literal,
    languageService: LanguageService,
    viewModel: AddVirtualBoundaryNameViewModel
) {
    // Only the colour follows isSaveButtonEnabled. The clickable modifier is attached in both
    // cases, so CustomTitleAppBarEditClick runs on every tap whatever the flag says.
    if (uiState.isFromEdit) {
        Text(
            text = languageService.getFormattedString(R.string.save),
            modifier = Modifier
                .padding(horizontal = literals.horizontalPadding)
                .clickable(onClick = { viewModel.CustomTitleAppBarEditClick(uiState) }),
            color = if (uiState.isSaveButtonEnabled) LocalTWTheme.current.currentColours().text.enabled
            else LocalTWTheme.current.currentColours().text.disabled,
        )
    } else {
        Text(
            text = languageService.getFormattedString(R.string.close),
            modifier = Modifier
                .padding(horizontal = literals.horizontalPadding)
                .clickable(onClick = viewModel::CustomTitleAppBarCancelClick),
            color = LocalTWTheme.current.currentColours().text.enabled,
        )
    }
}
