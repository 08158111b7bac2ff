/*
 * Shows the poor-WAN-strength step of first-time setup. A Hilt view model is tied to the host
 * lifecycle, and screen events reach it through WanStrengthPoorEventHandler. System back presses
 * become an OnBackPressed event through WanStrengthPoorBack, so the view model decides what back
 * does. This screen takes no state.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength.FTSWANStrengthPoorScreen
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength.FTSWANStrengthPoorViewModel
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents

internal object WanStrengthPoorDestination {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: FTSWANStrengthPoorViewModel =
            hiltViewModel()

        viewModel.hsiObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

        // Active only while this composable is in the composition.
        BackHandler(onBack = WanStrengthPoorBack(viewModel))
        FTSWANStrengthPoorScreen(
            onEvent = WanStrengthPoorEventHandler(viewModel)
        )
    }
}
