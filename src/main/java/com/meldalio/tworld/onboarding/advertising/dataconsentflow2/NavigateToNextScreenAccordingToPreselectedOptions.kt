/*
 * Builds navigation options for the preselected-program route: when the current destination has a
 * route it is popped inclusively, and the target launches single-top so it is not stacked twice.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class NavigateToNextScreenAccordingToPreselectedOptions(val navHostController: NavHostController) :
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
