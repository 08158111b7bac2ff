package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway.GPAWaitGatewayScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.wait_gateway.GPAWaitGatewayViewModel

internal object GPANavGraphSingleton2 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Swallows back presses while waiting for the gateway.
        BackHandler(onBack = {})

        // Obtained only so the screen's view model gets created.
        val model = hiltViewModel<GPAWaitGatewayViewModel>()

        // The screen gets neither state nor callbacks, so with back swallowed this destination
        // offers no exit of its own.
        GPAWaitGatewayScreen()
    }
}
