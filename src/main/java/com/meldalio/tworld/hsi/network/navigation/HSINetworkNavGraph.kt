/*
 * Registers three composable destinations in the navigation graph through addTlifeComposable, each
 * pairing a route and its typed arguments with a content lambda that builds the screen from the
 * back stack entry.
 */
package com.meldalio.tworld.hsi.network.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

internal fun NavGraphBuilder.hsiNetworkNavGraph() {

    addTlifeComposable(
        NavigationBase.hsiNetworkDetails.destination,
        NavigationBase.hsiNetworkDetails.arguments,
        content = { it.connectNetworkDetailsComposable() }
    )

    // Query-style route, so arguments may be omitted from the URL: transaction_id falls back to an
    // empty string, while network_ssid and page_identifier declare no default.
    addTlifeComposable(
        "success_screen?network_ssid={network_ssid}&page_identifier={page_identifier}&transaction_id={transaction_id}&network_list={network_list}",
        listOf(
            navArgument("network_ssid") {
                type = NavType.StringType
            },
            navArgument("page_identifier") {
                type = NavType.IntType
            },
            navArgument("transaction_id") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("network_list") {
                // The network list travels as JSON through NetworkNavType; nullable with a null
                // default, so routes without it still match.
                type = NetworkNavType
                defaultValue = null
                nullable = true
            },
        ),
        content = { it.networksModificationProgressComposable() }
    )

    addTlifeComposable(
        "error_screen/{page_identifier}",
        arguments = listOf(
            navArgument("page_identifier") {
                type = NavType.IntType
            },
        ),
        content = { it.errorScreenComposable() },
    )
}
