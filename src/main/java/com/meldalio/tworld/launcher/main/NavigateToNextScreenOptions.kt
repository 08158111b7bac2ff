/*
 * Navigation options that pop the back stack up to and including the splash route, then launch the
 * next destination single-top.
 */
package com.meldalio.tworld.launcher.main

import androidx.navigation.NavOptionsBuilder

object NavigateToNextScreenOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("splash") { inclusive = true }
        navOptions.launchSingleTop = true
    }
}
