/*
 * Connects the admin password entry screen to its Hilt view model during first-time setup. The
 * view model is given the current lifecycle through hsiObserveLifecycleEvents. Its state flow is
 * collected as Compose state, and screen events are routed back to onEvent.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password.FTSYouAreAllSetEnterAdminPasswordScreen
import com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password.FTSYouAreAllSetEnterAdminPasswordViewModel
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents

@Composable
fun FTSYouAreAllSetEnterAdminPasswordDestination(
    backStackEntry: NavBackStackEntry,
) {
    val viewModel = hiltViewModel<FTSYouAreAllSetEnterAdminPasswordViewModel>()
    // Takes the lifecycle from LocalLifecycleOwner rather than from the backStackEntry parameter,
    // and runs again on each recomposition.
    viewModel.hsiObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    val state by viewModel.state.collectAsStateWithLifecycle()

    FTSYouAreAllSetEnterAdminPasswordScreen(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
