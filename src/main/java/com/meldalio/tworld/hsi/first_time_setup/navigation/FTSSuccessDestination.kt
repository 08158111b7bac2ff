/*
 * Hosts the first-time setup success screen. It gets a Hilt view model, passes it the current
 * lifecycle through hsiObserveLifecycleEvents, and collects its state for the screen. An empty
 * BackHandler consumes system back, so back never pops the navigation stack from here.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.first_time_setup.success.FTSSuccessScreen
import com.meldalio.tworld.hsi.first_time_setup.success.FTSSuccessViewModel
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents

@Composable
fun FTSSuccessDestination(backStackEntry: NavBackStackEntry) {
    val viewModel: FTSSuccessViewModel = hiltViewModel()
    viewModel.hsiObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // Reading through the delegate means each new state value recomposes this function and the
    // screen below it.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Swallow back presses on this screen
    BackHandler {}

    FTSSuccessScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
