package com.valsaro.core.navigation

import androidx.navigation.NavOptions

/**
 * getRoute returns screenName, not destination; both default to an empty string.
 */
class BaseNavigationCommand(
    override val destination: String = "",
    private val screenName: String = "",
    private val arguments: List<Argument<*>> = emptyList(),
    private val navOptions: NavOptions = NavOptions.Builder().a()
) : NavigationCommand {

    override fun getNavOptions(): NavOptions = navOptions
    override fun getRoute(): String = screenName
}
