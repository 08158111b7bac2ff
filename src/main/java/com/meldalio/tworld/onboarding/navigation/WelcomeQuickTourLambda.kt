/*
 * Route entry that renders the welcome quick tour screen directly, with no view model, state or
 * arguments passed in.
 */
package com.meldalio.tworld.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.onboarding.quicktour.WelcomeQuickTourScreen

/**
 *  Quick Tour Screen Route
 */
object WelcomeQuickTourLambda {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
    ) {
        WelcomeQuickTourScreen()
    }
}
