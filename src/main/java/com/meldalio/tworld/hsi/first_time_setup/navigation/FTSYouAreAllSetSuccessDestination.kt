/*
 * Hosts the success screen shown after the "you are all set" admin step. It gets a Hilt view model
 * and hands it the current lifecycle through hsiObserveLifecycleEvents. It collects the view
 * model's state and renders the screen with it. An empty BackHandler keeps system back from
 * leaving this screen.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.first_time_setup.all_set.success.FTSYouAreAllSetSuccessScreen
import com.meldalio.tworld.hsi.first_time_setup.all_set.success.FTSYouAreAllSetSuccessViewModel
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents

@Composable
fun FTSYouAreAllSetSuccessDestination(
    backStackEntry: NavBackStackEntry,
) {
    val viewModel = hiltViewModel<FTSYouAreAllSetSuccessViewModel>()
    viewModel.hsiObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Swallow back presses on this screen
    BackHandler {}

    // Events from the screen go straight to the view model, which owns every state change shown
    // here.
    FTSYouAreAllSetSuccessScreen(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
