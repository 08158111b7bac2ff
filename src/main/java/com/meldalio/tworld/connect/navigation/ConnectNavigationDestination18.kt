/*
 * Shows the primary device check screen with its Hilt view model, its collected state and the
 * navigation arguments of the back stack entry.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.onboarding.PrimaryDeviceCheckScreen
import com.meldalio.tworld.connect.onboarding.PrimaryDeviceCheckViewModel

internal object ConnectNavigationDestination18 {

    @Composable
    fun invoke(it: NavBackStackEntry) {
        val primaryDeviceCheckViewModel = hiltViewModel<PrimaryDeviceCheckViewModel>()
        val state by primaryDeviceCheckViewModel.state.collectAsState()
        // it.arguments is a nullable Bundle, so the screen gets null when the route carries no
        // arguments.
        PrimaryDeviceCheckScreen(state, primaryDeviceCheckViewModel, it.arguments)
    }
}
