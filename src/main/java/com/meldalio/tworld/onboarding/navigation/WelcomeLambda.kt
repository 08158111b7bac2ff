/*
 * Route entry that renders the welcome screen directly, with no view model, state or arguments.
 */
package com.meldalio.tworld.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.onboarding.welcome.TWWelcomeScreen

/**
 * Welcome Screen Route
 */
object WelcomeLambda {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        TWWelcomeScreen()
    }
}
