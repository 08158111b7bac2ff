/*
 * Wires the no-location error screen into navigation: a Hilt view model supplies the state the
 * screen shows, and user events flow back through the view model's onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location.GPAErrorNoLocationEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location.GPAErrorNoLocationScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_location.GPAErrorNoLocationViewModel

object GPAErrorNoLocationDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewmodel: GPAErrorNoLocationViewModel = hiltViewModel()

        // Collection pauses while the lifecycle is below STARTED, so a hidden screen does not keep
        // consuming updates.
        val state = viewmodel.state.collectAsStateWithLifecycle()

        val onEvent: (GPAErrorNoLocationEvent) -> Unit = viewmodel::onEvent
        onEvent.GPAErrorNoLocationScreen(state.value)
    }
}
