/*
 * Builds the profile settings destination. A Hilt view model supplies a state flow, which is
 * collected only while the lifecycle is at least started. The screen receives that state, the view
 * model and the entry's arguments, which may be null.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.kids_watch.profile.ProfileSettingsScreen
import com.meldalio.tworld.connect.kids_watch.profile.ProfileSettingsViewModel

/**
 * The lambda is stored in an object, so it is created once and reused each time this destination
 * is shown.
 */
internal object ProfileSettingsDestination {

    // Shows the profile settings screen with the arguments of the back stack entry.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: ProfileSettingsViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        ProfileSettingsScreen(uiState, viewModel, it.arguments)
    }
}
