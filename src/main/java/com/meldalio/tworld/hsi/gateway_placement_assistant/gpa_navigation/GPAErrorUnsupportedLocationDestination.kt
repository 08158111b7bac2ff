/*
 * Hosts the unsupported-location error screen as a navigation destination; the view model's state
 * is observed and redrawn, and screen events go back to the view model.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location.GPAErrorUnsupportedLocationEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location.GPAErrorUnsupportedLocationScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_unsupported_location.GPAErrorUnsupportedLocationViewModel

object GPAErrorUnsupportedLocationDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Without an explicit owner, hiltViewModel uses the current ViewModelStoreOwner, so the
        // same instance is kept across recompositions rather than created anew.
        val viewmodel: GPAErrorUnsupportedLocationViewModel = hiltViewModel()

        val state = viewmodel.state.collectAsStateWithLifecycle()

        val onEvent: (GPAErrorUnsupportedLocationEvent) -> Unit = viewmodel::onEvent
        onEvent.GPAErrorUnsupportedLocationScreen(state.value)
    }
}
