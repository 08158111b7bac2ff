/*
 * Bottom navigation command for home that uses "home" as both destination and route, with
 * NavOptions built without any options set.
 */
package com.valsaro.core.navigation

import androidx.navigation.NavOptions

class HomeNavigationCommand : BottomNavigationCommand() {

    init {
        val list = emptyList<Any>()
    }

    override val destination: String = "home"

    override val navOptions: NavOptions = NavOptions.Builder().build()

    override val route: String = "home"
}
