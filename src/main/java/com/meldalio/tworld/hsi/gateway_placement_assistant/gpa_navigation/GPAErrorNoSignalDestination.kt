/*
 * Connects the no-signal error screen to navigation, reading state from a Hilt view model and
 * routing screen events back to it.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal.GPAErrorNoSignalEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal.GPAErrorNoSignalScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.error_no_signal.GPAErrorNoSignalViewModel

object GPAErrorNoSignalDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewmodel: GPAErrorNoSignalViewModel = hiltViewModel()

        val state = viewmodel.state.collectAsStateWithLifecycle()

        // Typed as a plain function value so the screen, an extension on this function type, can
        // be called with it as receiver.
        val onEvent: (GPAErrorNoSignalEvent) -> Unit = viewmodel::onEvent
        onEvent.GPAErrorNoSignalScreen(state.value)
    }
}
