/*
 * Registers four launcher destinations through the addTlifeComposable extension, each keyed by a
 * NavigationBase route. The force-update and maintenance routes also pass their declared arguments
 * and feed a Hilt view model's collected state into the screen, sending events back through
 * onEvent. The splash and OS-incompatible screens take no state.
 */
package com.meldalio.tworld.launcher.navigation

import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import com.meldalio.tworld.launcher.appUpdate.AppUpdateScreen
import com.meldalio.tworld.launcher.appUpdate.AppUpdateViewModel
import com.meldalio.tworld.launcher.maintenance.MaintenanceModeScreen
import com.meldalio.tworld.launcher.maintenance.MaintenanceModeViewModel
import com.meldalio.tworld.launcher.main.LauncherScreenNormalLoading
import com.meldalio.tworld.launcher.osincompatible.OSIncompatibleScreen
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.core.navigation.NavigationBase

fun NavGraphBuilder.registerLauncherGraph() {
    addTlifeComposable(NavigationBase.splashScreen.destination) {
        LauncherScreenNormalLoading()
    }

    addTlifeComposable(
        route = NavigationBase.forceAppUpdate.destination,
        arguments = NavigationBase.forceAppUpdate.arguments
    ) {
        // hiltViewModel scopes the view model to this destination's back-stack entry, so it
        // outlives recomposition and is cleared when the entry is popped.
        val viewModel: AppUpdateViewModel = hiltViewModel()
        // Collection pauses while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle()
        AppUpdateScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }

    addTlifeComposable(
        route = NavigationBase.maintenanceMode.destination,
        arguments = NavigationBase.maintenanceMode.arguments,
    ) {
        val viewModel: MaintenanceModeViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()
        MaintenanceModeScreen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }

    // Registered without arguments, unlike the two view-model routes.
    addTlifeComposable(route = NavigationBase.osIncompatible.destination) {
        OSIncompatibleScreen()
    }
}
