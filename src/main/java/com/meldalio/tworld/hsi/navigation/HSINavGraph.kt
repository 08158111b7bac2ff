/*
 * Builds the HSI section of the app's navigation as one nested graph, reached through the route
 * hsi_module_root_nav_graph. Feature-specific helpers and a few inline screens register their
 * destinations into that graph. Callers reach it through either buildHsiNavGraph form, and both
 * forward to hsiNavGraph with a NavGraphBuilder and a NavHostController. Only some helpers receive
 * the controller, while the rest add destinations using the builder alone. No state is kept here,
 * and the controller is passed on unchanged.
 */
package com.meldalio.tworld.hsi.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.meldalio.tworld.hsi.askey.HSIUnsupportedAskeyGatewayScreen
import com.meldalio.tworld.hsi.askey.HSIUnsupportedAskeyGatewayViewModel
import com.meldalio.tworld.hsi.devices.navigation.addHsiDeviceRoutes
import com.meldalio.tworld.hsi.first_time_setup.navigation.addFtsDestinations
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.hsiGPANavGraph
import com.meldalio.tworld.hsi.introduction.TMOIDIntroScreen
import com.meldalio.tworld.hsi.landing.navigation.hsiLandingNavGraph
import com.meldalio.tworld.hsi.more.add_or_remove_gateway.navigation.hsiAddOrRemoveGatewayNavGraph
import com.meldalio.tworld.hsi.more.change_reset_password.navigation.hsiChangeOrResetPasswordNavGraph
import com.meldalio.tworld.hsi.more.navigation.advancedCellularMetricsScreenLambda
import com.meldalio.tworld.hsi.more.navigation.gatewayInfoScreenLambda
import com.meldalio.tworld.hsi.more.navigation.supportScreenLambda
import com.meldalio.tworld.hsi.more.restart_gateway.navigation.hsiRestartGatewayNavGraph
import com.meldalio.tworld.hsi.network.navigation.hsiNetworkNavGraph
import com.meldalio.tworld.hsi.reconnect.navigation.hsiReconnectRouterNavGraph
import com.meldalio.tworld.hsi.standard_launch.navigation.hsiStandardLaunchNavGraph
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import unnamed.hsiFTSMeshNavGraph

/**
 * Registers the nested navigation graph that holds every HSI module destination.
 */
fun NavGraphBuilder.hsiNavGraph(navHostController: NavHostController) {
    // Navigation requires the start route to match, character for character, a destination
    // registered inside this block. Its query placeholders let the entry screen be opened with an
    // optional router id, tab and flag values.
    navigation(
        startDestination = "hsi?routerUniqueId={routerUniqueId}&selected_tab={selected_tab}&next_screen={next_screen}&isFromAddNewGateway={isFromAddNewGateway}&isMeshRemoveSuccess={isMeshRemoveSuccess}",
        route = "hsi_module_root_nav_graph"
    ) {
        // Registers a screen under a literal route with no arguments, so it is reached only by
        // this exact string.
        addTlifeComposable(route = "unsupported_askey_gateway_screen") {
            // hiltViewModel scopes the view model to this destination's back stack entry, so it
            // survives recomposition and is cleared when the entry is popped.
            val hiltViewModel = hiltViewModel<HSIUnsupportedAskeyGatewayViewModel>()
            HSIUnsupportedAskeyGatewayScreen(onEvent = hiltViewModel::onEvent)
        }
        hsiStandardLaunchNavGraph()
        hsiLandingNavGraph(navHostController)
        // Unlike most neighbouring helpers, this one and the mesh graph below take the builder as
        // an explicit argument rather than as receiver.
        addHsiDeviceRoutes(this)
        hsiNetworkNavGraph()
        addTlifeComposable(
            route = "support",
            content = supportScreenLambda
        )
        addTlifeComposable(
            route = "gatewayInformation",
            content = gatewayInfoScreenLambda
        )
        hsiGPANavGraph(navHostController)
        addTlifeComposable(
            route = "advanceCellularMetrics",
            content = advancedCellularMetricsScreenLambda
        )
        hsiChangeOrResetPasswordNavGraph(navHostController)
        hsiAddOrRemoveGatewayNavGraph()
        hsiRestartGatewayNavGraph()
        addFtsDestinations()
        hsiFTSMeshNavGraph(this)
        hsiReconnectRouterNavGraph()

        // All four query arguments are optional. Navigating to plain tmoid_intro_screen yields
        // pending_deeplink null, show_bottomsheet false, show_dont_show_me_again true and
        // POPUP_TO_ROUTE null.
        addTlifeComposable(
            route = "tmoid_intro_screen?pending_deeplink={pending_deeplink}&show_bottomsheet={show_bottomsheet}&show_dont_show_me_again={show_dont_show_me_again}&POPUP_TO_ROUTE={POPUP_TO_ROUTE}",
            arguments = listOf(navArgument("pending_deeplink") {
                this.type = NavType.StringType
                // nullable must be true for a string argument whose default is null, or the
                // argument definition is rejected.
                this.nullable = true
                this.defaultValue = null
            }, navArgument("show_bottomsheet") {
                this.type = NavType.BoolType
                this.nullable = false
                this.defaultValue = false
            }, navArgument("show_dont_show_me_again") {
                this.type = NavType.BoolType; this.nullable = false; this.defaultValue =
                true
            }, navArgument("POPUP_TO_ROUTE") {
                this.type = NavType.StringType
                this.nullable = true
                this.defaultValue = null
            })
        ) {
            TMOIDIntroScreen()
        }
    }
}

/**
 * Adds the HSI module graph to the app graph being built.
 */
fun NavGraphBuilder.buildHsiNavGraph(navController: NavHostController) {
    hsiNavGraph(navController)
}

// Same JVM signature as the extension above, so it takes another JVM name.
@JvmName("buildHsiNavGraphFor")
fun buildHsiNavGraph(appNavHostController: NavGraphBuilder, onboardingNavHostController: NavHostController) {
    // Despite its name, the first parameter is the graph builder: the HSI graph is added to it,
    // and the second parameter is handed through as the controller.
    appNavHostController.hsiNavGraph(onboardingNavHostController)
}
