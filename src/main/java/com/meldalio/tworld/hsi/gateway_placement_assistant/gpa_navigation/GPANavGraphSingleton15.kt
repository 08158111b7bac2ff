/*
 * Shows the connect-gateway step: state from the Hilt view model goes to the screen, and the
 * screen's events go back to the view model's onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway.GPAConnectGatewayScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway.GPAConnectGatewayViewModel

internal object GPANavGraphSingleton15 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val model: GPAConnectGatewayViewModel = hiltViewModel()
        // Collects only while the lifecycle is at least STARTED, and each new value causes a
        // recomposition.
        val state by model.state.collectAsStateWithLifecycle()

        GPAConnectGatewayScreen(
            state = state,
            onEvent = model::onEvent,
        )
    }
}
