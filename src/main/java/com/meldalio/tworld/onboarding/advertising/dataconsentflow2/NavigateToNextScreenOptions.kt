/*
 * Builds navigation options for moving on from the data choices screen: a current destination with
 * a route is popped inclusively, and the target launches single-top, avoiding duplicate entries.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateToNextScreenOptions(val navHostController: NavHostController) :
    Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        navHostController.currentDestination?.let {
            it.route?.let { route ->
                builder.popUpTo(route) { inclusive = true }
            }
        }
        builder.launchSingleTop = true
    }
}
