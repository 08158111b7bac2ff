/*
 * Composable lambda that renders TopBarWatchSelected with the view model and UI state held since
 * construction.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.runtime.Composable
import kotlin.Unit

internal class TopBarWatchSelectedContent(
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: ProfileSettingsUIState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopBarWatchSelected(viewModel, uiState)
    }
}
