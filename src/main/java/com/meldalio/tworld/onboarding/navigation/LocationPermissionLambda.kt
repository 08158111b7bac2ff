/*
 * Route entry for the location permission screen. It gets the Hilt view model, passes its event
 * handler and the view model to the screen, and collects no state here.
 */
package com.meldalio.tworld.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.onboarding.locationpermisssion.LocationPermissionScreen
import com.meldalio.tworld.onboarding.locationpermisssion.LocationScreenViewModel

/**
 * Location Permission Screen Route
 */
object LocationPermissionLambda {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel = hiltViewModel<LocationScreenViewModel>()
        LocationPermissionScreen(
            onEvent = viewModel::onEvent,
            viewModel = viewModel,
            bundle = backStackEntry.arguments
        )
    }
}
