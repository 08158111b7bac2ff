/*
 * Binds the add-caller destination to its view model, passing collected state, the route arguments
 * and a handler that forwards each action to onEvent.
 */
package com.meldalio.tworld.scamshield.navigation

import com.meldalio.tworld.scamshield.ui.add_caller.ScamShieldAddCallerEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.add_caller.ScamShieldAddCallerScreen
import com.meldalio.tworld.scamshield.ui.add_caller.ScamShieldAddCallerViewModel

object AddCallerNavEntry {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: ScamShieldAddCallerViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsState()

        // Actions must be ScamShieldAddCallerEvent, or the cast throws ClassCastException. The
        // arguments Bundle may be null when the route carries none.
        ScamShieldAddCallerScreen(
            viewModel = viewModel,
            uiState = uiState,
            handleAction = { viewModel.onEvent(it as ScamShieldAddCallerEvent) },
            navigationExtras = backStackEntry.arguments
        )
    }
}
