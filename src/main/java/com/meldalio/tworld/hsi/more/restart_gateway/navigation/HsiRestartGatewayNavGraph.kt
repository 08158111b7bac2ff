/*
 * Registers the four restart-gateway destinations. Each one hands its lambda argument to a screen
 * function held by HsiRestartGatewayNavGraphSingletons. The route strings must match the ones the
 * view model navigates to.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

fun NavGraphBuilder.hsiRestartGatewayNavGraph() {
    addTlifeComposable("restartGateway") {
        HsiRestartGatewayNavGraphSingletons.landingScreen(it)
    }

    addTlifeComposable(
        "restart_gateway_in_progress?transactionId={transactionId}",
        arguments = listOf(
            navArgument("transactionId") {
                type = NavType.StringType
                // The default makes the query argument optional, so the plain route
                // restart_gateway_in_progress also matches this destination.
                defaultValue = ""
            }
        )
    ) {
        HsiRestartGatewayNavGraphSingletons.inProgressScreen(it)
    }

    addTlifeComposable("restarting_gateway_success") {
        HsiRestartGatewayNavGraphSingletons.successScreen(it)
    }
    addTlifeComposable("restarting_gateway_error") {
        HsiRestartGatewayNavGraphSingletons.errorScreen(it)
    }
}
