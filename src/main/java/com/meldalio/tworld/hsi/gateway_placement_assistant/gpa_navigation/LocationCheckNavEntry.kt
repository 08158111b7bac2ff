/*
 * Shows the location check screen as a navigation destination, feeding it the Hilt view model's
 * state, routing its events back to that model and swallowing back presses.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.location_check.GPALocationCheckScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.location_check.GPALocationCheckViewModel

/**
 * Location check composable entry for the GPA flow.
 */
@Composable
fun LocationCheckNavEntry(backStackEntry: NavBackStackEntry) {
    // Scoped to the current back stack entry, so recomposition reuses the same instance.
    val viewModel = hiltViewModel<GPALocationCheckViewModel>()
    val uiState = viewModel.state.collectAsStateWithLifecycle()

    // Intercept back presses so they do not pop this screen
    BackHandler(onBack = BackHandlerCallback)

    // Receives the latest state on each recomposition.
    GPALocationCheckScreen(
        state = uiState.value,
        onEvent = LocationCheckOnEventReference(viewModel),
    )
}
