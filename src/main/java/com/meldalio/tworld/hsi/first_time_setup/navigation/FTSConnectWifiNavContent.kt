/*
 * Builds the manual Wi-Fi connect destination. It gets the view model from Hilt, collects its
 * state, and hands the screen that state plus a forwarding callback.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually.FTSConnectToWifiManuallyScreen
import com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually.FTSConnectToWifiManuallyViewModel

internal object FTSConnectWifiNavContent {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The same view model instance is returned across recompositions of this destination.
        val viewModel = hiltViewModel<FTSConnectToWifiManuallyViewModel>()
        // Collection pauses while the lifecycle is below STARTED and resumes when it returns.
        val state by viewModel.state.collectAsStateWithLifecycle()

        FTSConnectToWifiManuallyScreen(
            state = state,
            onEvent = FTSConnectWifiEventRef(viewModel)
        )
    }
}
