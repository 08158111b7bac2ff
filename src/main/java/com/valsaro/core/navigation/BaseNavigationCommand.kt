package com.valsaro.core.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavOptions

/**
 * route returns screenName, not destination; both default to an empty string.
 */
class BaseNavigationCommand(
    override val destination: String = "",
    private val screenName: String = "",
    val arguments: List<NamedNavArgument> = emptyList(),
    override val navOptions: NavOptions = NavOptions.Builder().build()
) : NavigationCommand {

    override val route: String get() = screenName
}
