/*
 * Builds the Wi-Fi customisation destination. It resolves the view model, ties it to the current
 * lifecycle, collects its state, and renders the screen. System back goes through
 * FTSCustomiseBackAction and screen events through FTSCustomiseEventRef, so both paths end at the
 * same view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network.FTSCustomiseWifiNetworkScreen
import com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network.FTSCustomiseWifiNetworkViewModel
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents

internal object FTSCustomiseWifiNavContent {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<FTSCustomiseWifiNetworkViewModel>()
        // This call sits directly in the composable body, so it runs on every recomposition with
        // the current lifecycle owner's lifecycle.
        viewModel.hsiObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

        val state by viewModel.state.collectAsStateWithLifecycle()

        // System back press is routed to the ViewModel as an OnBackPressed event
        val backAction = FTSCustomiseBackAction(viewModel)
        // BackHandler is enabled by default, so while this destination is composed it intercepts
        // system back instead of the default pop.
        BackHandler { backAction() }
        FTSCustomiseWifiNetworkScreen(state, FTSCustomiseEventRef(viewModel))
    }
}
