/*
 * Shows the trouble-connecting step and turns screen events into analytics. Only OnTryAgainClicked
 * is handled here, by passing fixed action, attribute and label strings to the view model's
 * trackEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway.GPATroubleGatewayEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway.GPATroubleGatewayScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway.GPATroubleGatewayViewModel

internal object GPANavGraphSingleton3 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val model: GPATroubleGatewayViewModel = hiltViewModel()

        GPATroubleGatewayScreen(onEvent = { event: GPATroubleGatewayEvent ->
            when (event) {
                // These strings are the analytics record for this click, so editing any of them
                // changes what gets tracked.
                GPATroubleGatewayEvent.OnTryAgainClicked -> model.trackEvent(
                    eventAction = "Gateway Assistant-Trouble Connecting Gateway Try Again",
                    attrAction = "Button Click",
                    attrLabel = "Try Again"
                )
                else -> {}
            }

        },
        )
    }
}
