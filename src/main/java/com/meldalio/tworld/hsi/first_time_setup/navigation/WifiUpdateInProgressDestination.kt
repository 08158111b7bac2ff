/*
 * Shows the Wi-Fi-update-in-progress step of first-time setup. The state of a Hilt view model is
 * collected into FTSWifiUpdateInProgressScreen, and screen events go back to it through
 * WifiUpdateEventHandler. WifiUpdateBackNoOp swallows system back presses, so back cannot leave
 * this step while it is shown.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress.FTSWifiUpdateInProgressScreen
import com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress.FTSWifiUpdateInProgressViewModel

internal object WifiUpdateInProgressDestination {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: FTSWifiUpdateInProgressViewModel =
            hiltViewModel()

        // Collection pauses below STARTED, and each new value recomposes the screen.
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Intercepts back only while this composable is in the composition, and the handler goes
        // away when the step leaves.
        BackHandler(onBack = WifiUpdateBackNoOp)
        FTSWifiUpdateInProgressScreen(
            state = state,
            onEvent = WifiUpdateEventHandler(viewModel)
        )
    }
}
