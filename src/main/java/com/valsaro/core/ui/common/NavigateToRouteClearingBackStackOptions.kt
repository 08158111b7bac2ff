package com.valsaro.core.ui.common

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator

/**
 * Clears the back stack: pops up to the last compose destination on the back stack (or "home")
 * inclusive without saving state, and sets launchSingleTop = true.
 */
internal class NavigateToRouteClearingBackStackOptions(
    private val navController: NavController,
) : (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.apply {
            // Keeps the route of the last compose destination; other entries leave the previous
            // value, so null when none exist.
            val topDestinationRoute = navController.currentBackStack.value.fold(initial = null as String?) { route, backStackEntry ->
                when (val destination = backStackEntry.destination) {
                    is ComposeNavigator.Destination -> destination.route
                    else -> route
                }
            }
            // Falls back to "home" when no compose destination supplied a route.
            popUpTo(topDestinationRoute ?: "home", PopUpToInclusiveNoSave)
            launchSingleTop = true
        }
    }
}
