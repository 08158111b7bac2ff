package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Composable content shown inside the AnimatedVisibility block of the profile settings screen.
 */
internal class ProfileSettingsScreen3_1_1_1(
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: State<ProfileSettingsUIState>
) {

    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // Reading uiState.value here makes the top bar recompose whenever the state changes.
        topBarWatchSelected(uiState.value, viewModel)
    }
}
