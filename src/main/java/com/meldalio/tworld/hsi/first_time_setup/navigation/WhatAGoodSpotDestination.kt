/*
 * Shows the good-spot advice step of first-time setup. A Hilt view model is tied to the host
 * lifecycle, its state is collected into FTSWhatsAGoodSpotScreen, and screen events return through
 * WhatAGoodSpotEventHandler. No BackHandler is installed here, so system back falls to any outer
 * handler or navigation.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot.FTSWhatAGoodSpotViewModel
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot.FTSWhatsAGoodSpotScreen
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents

internal object WhatAGoodSpotDestination {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: FTSWhatAGoodSpotViewModel =
            hiltViewModel()

        viewModel.hsiObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

        // Collection stops below STARTED, so updates are not drawn until the lifecycle is started
        // again.
        val state by viewModel.state.collectAsStateWithLifecycle()
        FTSWhatsAGoodSpotScreen(
            state = state,
            onEvent = WhatAGoodSpotEventHandler(viewModel)
        )
    }
}
