/*
 * Registers each gateway placement screen as a composable destination keyed by the route strings
 * in GPARoutes and GPARoutes.GPAErrorRoutes. Two routes take an optional Boolean query argument
 * that defaults to false. Most destinations pass the back stack entry to a separate destination
 * function. The share location entry builds its screen inline from a Hilt view model, collects its
 * state with lifecycle awareness and sends back presses to that view model.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.hsi.gateway_placement_assistant.share_location.GPAShareLocationEvent
import com.meldalio.tworld.hsi.gateway_placement_assistant.share_location.GPAShareLocationScreen
import com.meldalio.tworld.hsi.gateway_placement_assistant.share_location.GPAShareLocationViewModel
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * navHostController is read only by the share location back handler, to find the current
 * destination.
 */
fun NavGraphBuilder.hsiGPANavGraph(navHostController: NavHostController) {
    addTlifeComposable(
        GPARoutes.ONBOARDING_GATEWAY.route + "?is_from_gateway_flow={is_from_gateway_flow}",
        arguments = listOf(
            navArgument("is_from_gateway_flow") {
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) {
        OnboardingNavEntry(it)
    }

    addTlifeComposable(
        GPARoutes.PLACEMENT_GATEWAY.route + "?isFromFTSFlow={isFromFTSFlow}",
        arguments = listOf(
            navArgument("isFromFTSFlow") {
                type = NavType.BoolType
                defaultValue = false
            }
        )
    ) {
        GPAPlacementDestination(it)
    }

    addTlifeComposable(
        GPARoutes.VIDEO_GATEWAY.route
    ) {
        // Unlike the other destinations, this one is called as an extension on the back stack
        // entry rather than receiving it as a parameter.
        it.GPAVideoDestination()
    }

    // Share Location screen for GPA
    addTlifeComposable(
        GPARoutes.SHARE_LOCATION.route
    ) {
        val viewModel = hiltViewModel<GPAShareLocationViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        // Back is only intercepted while the current destination is the video route
        BackHandler(
            enabled = GPARoutes.VIDEO_GATEWAY.route.equals(
                navHostController.currentBackStackEntry?.destination?.route,
                ignoreCase = true
            )
        ) {
            // The back event reaches the view model before the view model is asked to navigate to
            // the video route.
            viewModel.onEvent(GPAShareLocationEvent.OnBackClicked)
            viewModel.navigateToRoute(GPARoutes.VIDEO_GATEWAY.route)
        }
        // The screen gets the state and two method references instead of the view model itself.
        GPAShareLocationScreen(state, viewModel::onEvent, viewModel::askUserLocationServices)
    }

    addTlifeComposable(
        GPARoutes.CHECK_LOCATION.route
    ) {
        LocationCheckNavEntry(it)
    }

    addTlifeComposable(
        GPARoutes.MANUAL_ADDRESS.route
    ) {
        ManualAddressNavEntry(it)
    }
    addTlifeComposable(
        GPARoutes.CONFIRM_LOCATION.route
    ) {
        LocationConfirmNavEntry(it)
    }
    addTlifeComposable(
        GPARoutes.SIGNAL_DIRECTIONS.route
    ) {
        GPANavGraphSingleton13(it)
    }
    addTlifeComposable(GPARoutes.UNPLUG_GATEWAY.route) {
        GPANavGraphSingleton14(it)
    }
    addTlifeComposable(GPARoutes.CONNECT_GATEWAY.route) {
        GPANavGraphSingleton15(it)
    }
    addTlifeComposable(GPARoutes.WAIT_GATEWAY.route) {
        GPANavGraphSingleton2(it)
    }
    addTlifeComposable(GPARoutes.TROUBLE_GATEWAY.route) {
        GPANavGraphSingleton3(it)
    }
    addTlifeComposable(GPARoutes.EXIT_GATEWAY.route) {
        GPAExitGatewayDestination(it)
    }
    // Each error route shows its own error destination.
    addTlifeComposable(GPARoutes.GPAErrorRoutes.NO_LOCATION.route) {
        GPAErrorNoLocationDestination(it)
    }
    addTlifeComposable(GPARoutes.GPAErrorRoutes.NO_SIGNAL.route) {
        GPAErrorNoSignalDestination(it)
    }
    addTlifeComposable(GPARoutes.GPAErrorRoutes.UNSUPPORTED_LOCATION.route) {
        GPAErrorUnsupportedLocationDestination(it)
    }
}
