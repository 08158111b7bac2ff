/*
 * Composable for the top bar's trailing slot: a text button with a localized label and end padding
 * from the theme values. The button is enabled only while the UI state's saveButtonEnableState is
 * true. Clicking it runs TopBarSaveClick, built from the same view model and UI state.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlin.Unit

internal class TopBarSaveButton(
    private val uiState: ProfileSettingsUIState,
    private val viewModel: ProfileSettingsViewModel
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The RowScope argument is ignored, so the button is placed by whichever row invokes this
        // lambda.
        TWTextButton(
            text = getFormattedString(
                service = LocalLanguageService.current,
                key = 2132019753
            ),
            enabled = uiState.saveButtonEnableState,
            modifier = Modifier.padding(end = LocalTWValues.current.paddings.regular),
            onClick = TopBarSaveClick(
                viewModel = viewModel,
                uiState = uiState
            )
        )
    }
}
