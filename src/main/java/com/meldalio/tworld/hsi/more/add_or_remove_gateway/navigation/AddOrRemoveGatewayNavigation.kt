/*
 * Registers three destinations on a navigation graph: a listing screen, a connect screen, and a
 * password screen that takes two string arguments. Each destination is added through
 * addTlifeComposable, whose content lambda passes its argument straight to the matching screen
 * function.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.meldalio.tworld.twcore.extensions.addTlifeComposable

fun NavGraphBuilder.hsiAddOrRemoveGatewayNavGraph() {

    addTlifeComposable("gateways_listing_screen") { ComposableSingletonsAddOrRemoveGatewayNavigation.gatewayListScreen(it) }
    addTlifeComposable("gateway_connect") { ComposableSingletonsAddOrRemoveGatewayNavigation.gatewayConnectScreen(it) }

    // Both arguments are query parameters with defaults, so they can be left out. For example,
    // plain gateway_password opens with routerUniqueId and routerType set to empty strings.
    addTlifeComposable(
        route = "gateway_password?" +
                "routerUniqueId={routerUniqueId}&" +
                "routerType={routerType}",
        arguments = listOf(
            navArgument("routerUniqueId") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("routerType") {
                type = NavType.StringType
                defaultValue = ""
            }
        )
    ) {
        ComposableSingletonsAddOrRemoveGatewayNavigation.gatewayAdminPasswordScreen(it)
    }

}
