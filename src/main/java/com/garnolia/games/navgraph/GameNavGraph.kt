/*
 * Adds a nested game graph under the route "NavGraphRouteGame", whose only destination shows the
 * game data screen.
 */
package com.garnolia.games.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.valsaro.core.navigation.NavigationBase
import com.garnolia.games.games.gamehome.GameDataScreen

fun NavGraphBuilder.addGameNavGraph() {
    navigation(
        startDestination = NavigationBase.gameData.destination,
        route = "NavGraphRouteGame",
    ) {
        // The "parameters" argument is read as a string and is null when the entry has no
        // arguments or lacks that key.
        composable(route = NavigationBase.gameData.destination) { navBackStack ->
            GameDataScreen(
                parameters = navBackStack.arguments?.getString("parameters"),
            )
        }
    }
}
