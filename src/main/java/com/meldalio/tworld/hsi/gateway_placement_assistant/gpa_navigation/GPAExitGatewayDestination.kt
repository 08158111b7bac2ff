/*
 * Shows the exit-gateway screen as a navigation destination with no observed state; when the
 * screen reports its flow as finalised, it calls the view model's navigateBackToOverview.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.gateway_placement_assistant.exit_gateway.GPAExitGatewayScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.exit_gateway.GPAExitGatewayViewModel

object GPAExitGatewayDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewmodel: GPAExitGatewayViewModel = hiltViewModel()

        GPAExitGatewayScreen(
            onFlowFinalised = viewmodel::navigateBackToOverview,
        )
    }
}
