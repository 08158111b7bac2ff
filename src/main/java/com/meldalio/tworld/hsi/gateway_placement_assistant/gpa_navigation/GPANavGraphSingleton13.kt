/*
 * Shows the signal-direction step: the Hilt view model supplies state for the screen, and the
 * screen's events go back to the view model's onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.GPASignalDirectionScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions.GPASignalDirectionViewModel

internal object GPANavGraphSingleton13 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val model: GPASignalDirectionViewModel = hiltViewModel()
        // Collects only while the lifecycle is at least STARTED, and each new value recomposes the
        // screen through the delegate.
        val state by model.state.collectAsStateWithLifecycle()

        GPASignalDirectionScreen(
            state = state,
            onEvent = model::onEvent,
        )
    }
}
