package com.valsaro.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavOptions

/**
 * route is the screen name, not destination; both default to an empty string.
 */
class BaseNavigationCommand(
    override val destination: String = "",
    override val route: String = "",
    val arguments: List<NamedNavArgument> = emptyList(),
    override val navOptions: NavOptions = NavOptions.Builder().build()
) : NavigationCommand {

    val screenName: String get() = route
}
