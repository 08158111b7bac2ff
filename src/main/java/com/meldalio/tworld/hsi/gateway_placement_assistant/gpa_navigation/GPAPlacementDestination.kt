/*
 * Binds the gateway placement screen to its Hilt view model, passing the current state down and
 * the view model's onEvent as the callback for user events.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement.GPAPlacementScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_placement.GPAPlacementViewModel

object GPAPlacementDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewmodel: GPAPlacementViewModel = hiltViewModel()

        val state = viewmodel.state.collectAsStateWithLifecycle()

        GPAPlacementScreen(
            state = state.value,
            event = viewmodel::onEvent,
        )
    }
}
