/*
 * Registers the HSI landing destinations on a navigation graph: one entry route with optional
 * query arguments, and four argument-free tab routes named overview, my_wifi, networks and more.
 * Each tab destination follows the same path: it gets its own Hilt view model, hands it the
 * destination's lifecycle through hsiObserveLifecycleEvents, collects the view model's state and
 * renders a screen with that state, the view model's UI components and its onEvent handler. Every
 * tab screen also receives navHostController::isRouteInCurrentHierarchy as its tab-selection
 * check. All five destinations turn off their enter, exit and pop transitions.
 */
package com.meldalio.tworld.hsi.landing.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.hsi.devices.list.ConnectDevicesListScreen
import com.meldalio.tworld.hsi.devices.list.ConnectDevicesListViewModel
import com.meldalio.tworld.hsi.more.more.HSIMoreScreen
import com.meldalio.tworld.hsi.more.more.HSIMoreViewModel
import com.meldalio.tworld.hsi.network.ConnectNetworkScreen
import com.meldalio.tworld.hsi.network.ConnectNetworkViewModel
import com.meldalio.tworld.hsi.overview.HSIOverviewScreen
import com.meldalio.tworld.hsi.overview.HSIOverviewViewModel
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents
import com.meldalio.tworld.reusables.utils.isRouteInCurrentHierarchy
import com.meldalio.tworld.twcore.extensions.TlifeComposable

/**
 * Called inside a NavHost builder; navHostController is used only to pass its
 * isRouteInCurrentHierarchy function to the tab screens, not to navigate from here.
 */
fun NavGraphBuilder.hsiLandingNavGraph(
    navHostController: NavHostController
) {
    // All five arguments are query parameters, so callers may omit any of them and get the
    // defaults below; for example, "hsi?selected_tab=more" gives routerUniqueId "", next_screen
    // null and both flags false.
    TlifeComposable(
        route = "hsi?routerUniqueId={routerUniqueId}&selected_tab={selected_tab}&next_screen={next_screen}&isFromAddNewGateway={isFromAddNewGateway}&isMeshRemoveSuccess={isMeshRemoveSuccess}",
        arguments = listOf(
            navArgument("routerUniqueId") {
                type = NavType.StringType
                defaultValue = ""
            },
            navArgument("selected_tab") {
                type = NavType.StringType
                defaultValue = "overview"
            },
            navArgument("next_screen") {
                type = NavType.StringType
                // The navigation library accepts a null default on a string argument only when
                // nullable is true, so these two settings must stay together.
                defaultValue = null
                nullable = true
            },
            navArgument("isFromAddNewGateway") {
                type = NavType.BoolType
                defaultValue = false
            },
            navArgument("isMeshRemoveSuccess") {
                type = NavType.BoolType
                defaultValue = false
            },
        ),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        // The argument of the content lambda is passed on unchanged; this destination builds no
        // view model or screen itself.
        navGraphLambda(it)
    }

    // The tab routes declare no arguments and, like the entry route, set every transition to None,
    // so moving between them is not animated.
    TlifeComposable(route = "overview",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        // hiltViewModel() scopes the instance to this destination's back stack entry, so every tab
        // keeps a separate view model that survives recomposition.
        val hsiViewModel: HSIOverviewViewModel = hiltViewModel()
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // This plain call sits in the composable body, so it runs again on each recomposition of
        // this destination, before the state is collected.
        hsiViewModel.hsiObserveLifecycleEvents(lifecycle)
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // the screen gets no state updates while it is in the background.
        val overViewUiState = hsiViewModel.state.collectAsStateWithLifecycle()

        // Reading .value here makes this destination recompose whenever the view model emits a new
        // state.
        HSIOverviewScreen(
            isTabSelected = navHostController::isRouteInCurrentHierarchy,
            state = overViewUiState.value,
            connectedDevicesUIComponent = hsiViewModel.mConnectDevices,
            routerStatusUIComponent = hsiViewModel.mRouterStatus,
            wifiShareBottomSheetUIComponent = hsiViewModel.mWifiShareBottomSheet,
            onEvent = hsiViewModel::onEvent
        )
    }


    TlifeComposable(
        route = "my_wifi",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        val hsiDevicesListViewModel: ConnectDevicesListViewModel = hiltViewModel()
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        hsiDevicesListViewModel.hsiObserveLifecycleEvents(lifecycle)
        val deviceListUiState = hsiDevicesListViewModel.state.collectAsStateWithLifecycle()
        // Unlike the overview screen, this one also needs routerUniqueId from the view model's
        // router data holder and serviceId turned into a string.
        ConnectDevicesListScreen(
            isTabSelected = navHostController::isRouteInCurrentHierarchy,
            state = deviceListUiState.value,
            routerUniqueId = hsiDevicesListViewModel.routerDataHolder.routerUniqueId,
            networksUIComponent = hsiDevicesListViewModel.networks,
            wifiShareBottomSheetUIComponent = hsiDevicesListViewModel.wifiShareBottomSheet,
            connectedDevicesUIComponent = hsiDevicesListViewModel.devices,
            routerStatusUIComponent = hsiDevicesListViewModel.routerStatus,
            routerServiceId = hsiDevicesListViewModel.serviceId.toString(),
            onEvent = hsiDevicesListViewModel::onEvent,
        )
    }

    TlifeComposable(
        route = "networks",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        val hsiConnectNetworkViewModel: ConnectNetworkViewModel = hiltViewModel()
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        hsiConnectNetworkViewModel.hsiObserveLifecycleEvents(lifecycle)
        val deviceListUiState = hsiConnectNetworkViewModel.state.collectAsStateWithLifecycle()
        // Takes its routerUniqueId from userRouterDataHolder, not from the entry route's
        // routerUniqueId argument.
        ConnectNetworkScreen(
            isTabSelected = navHostController::isRouteInCurrentHierarchy,
            routerUniqueId = hsiConnectNetworkViewModel.userRouterDataHolder.routerUniqueId,
            state = deviceListUiState.value,
            networksUIComponent = hsiConnectNetworkViewModel.networks,
            routerStatusUIComponent = hsiConnectNetworkViewModel.routerStatus,
            wifiShareBottomSheetUIComponent = hsiConnectNetworkViewModel.wifiShareBottomSheet,
            onEvent = hsiConnectNetworkViewModel::onEvent
        )
    }

    TlifeComposable(
        route = "more",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        val hsiMoreViewModel: HSIMoreViewModel = hiltViewModel()
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        hsiMoreViewModel.hsiObserveLifecycleEvents(lifecycle)
        val hsiMoreUiState = hsiMoreViewModel.state.collectAsStateWithLifecycle()

        // Receives only the state and the event handler, with no UI components from the view
        // model.
        HSIMoreScreen(
            isTabSelected = navHostController::isRouteInCurrentHierarchy,
            state = hsiMoreUiState.value,
            onEvent = hsiMoreViewModel::onEvent
        )

    }
}
