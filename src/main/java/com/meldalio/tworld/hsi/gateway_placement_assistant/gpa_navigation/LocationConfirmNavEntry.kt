/*
 * Binds the location confirmation screen to its Hilt view model, passing collected state down and
 * forwarding screen events back to the model.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location.GPALocationConfirmScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.confirm_location.GPALocationConfirmViewModel

/**
 * Location confirmation composable entry for the GPA flow.
 */
@Composable
fun LocationConfirmNavEntry(backStackEntry: NavBackStackEntry) {
    val viewModel = hiltViewModel<GPALocationConfirmViewModel>()
    // Collection pauses while the lifecycle is below STARTED, and reading value here makes this
    // composable recompose when the state changes.
    val uiState = viewModel.state.collectAsStateWithLifecycle().value

    GPALocationConfirmScreen(
        state = uiState,
        onEvent = LocationConfirmEventReference(viewModel),
    )
}
