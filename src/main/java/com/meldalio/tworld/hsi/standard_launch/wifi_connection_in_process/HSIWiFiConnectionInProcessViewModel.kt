package com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalytics
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionState
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter

/**
 * Tries the saved Wi-Fi credentials for the selected router and routes to manual connect,
 * first-time setup, the landing page or admin password entry.
 */
@HiltViewModel
internal class HSIWiFiConnectionInProcessViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val wifiConnectionManager: TWWiFiConnectionManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
) : HSIBaseViewModel<HSIWiFiConnectionInProcessEvent, HSIWiFiConnectionInProcessScreenState>(
    hsiAnalyticsHelper,
    "No Saved Password Reconnect Screen",
    "Standard Launch"
) {

    /**
     * A missing argument falls back to an empty string rather than failing.
     */
    private val routerUniqueId: String = savedStateHandle["routerUniqueId"] ?: ""
    private val calledFromMeTab: Boolean = savedStateHandle["isCalledFromMeTab"] ?: false

    // Get saved credentials
    private val connectionCredentials = routerCommunicationManager.getWifiCredentials(routerUniqueId)
    /**
     * Null credentials leave both ssid and password null, which the init check treats as missing.
     */
    private val ssid = connectionCredentials?.first
    private val password = connectionCredentials?.second

    // Router type of the selected router, SAGEMCOM if it is not known
    private val routerType = routerCommunicationManager.getRouters()
        .firstOrNull { it.routerUniqueId.equals(routerUniqueId, ignoreCase = true) }
        ?.routerType ?: RouterType.SAGEMCOM

    init {
        // Blank values are treated the same as null ones: no connection attempt is made.
        if (ssid.isNullOrBlank() || password.isNullOrBlank()) {
            // Missing credentials — can't connect automatically, go to manual connect
            navigateToRoute("hsi_std_launch_manual_connect?routerUniqueId=$routerUniqueId&isCalledFromMeTab=$calledFromMeTab")
        } else {
            // Runs in viewModelScope, so clearing the ViewModel cancels the wait and connection,
            // and no navigation follows.
            viewModelScope.launch {
                // Wait 2 seconds before connecting
                delay(2000)

                // Step 1: Connect to saved WiFi
                val connectionState =
                    wifiConnectionManager.establishConnectionWithLocalNetwork(ssid, password)

                // Any state other than Success, not only an explicit failure, falls back to manual
                // connect.
                if (connectionState != TWWiFiConnectionState.Success) {
                    // WiFi connection failed → go to manual connect
                    navigateToRoute("hsi_std_launch_manual_connect?routerUniqueId=$routerUniqueId&isCalledFromMeTab=$calledFromMeTab")
                    return@launch
                }

                // Step 2: WiFi connected — fetch the connected router
                val devicesResult = routerCommunicationManager.refreshDevices()
                val connectedRouter = devicesResult.data as? UserRouter

                // Null data from the refresh means no router could be read, even on a connected
                // network.
                if (connectedRouter == null) {
                    // Couldn't get the router — go to manual connect
                    navigateToRoute("hsi_std_launch_manual_connect?routerUniqueId=$routerUniqueId&isCalledFromMeTab=$calledFromMeTab")
                    return@launch
                }

                // Step 3: Validate the connected router matches the one user selected
                if (!connectedRouter.routerUniqueId.equals(routerUniqueId, ignoreCase = true)) {
                    // Gateway ID doesn't match the selected router
                    navigateToRoute("hsi_std_launch_manual_connect?routerUniqueId=$routerUniqueId&isCalledFromMeTab=$calledFromMeTab")
                    return@launch
                }

                // Gateway matched! Step 4: Post-connection onboarding check
                if (!connectedRouter.onboardingFlag) {
                    // FTS not complete — route to the FTS landing screen.
                    navigationManager.navigateWithOptions(
                        navOptions { popUpTo("hsi_module_root_nav_graph") { inclusive = true } },
                        "fts_landing"
                    )
                    // Setup and the two routes below pop the whole module graph, so Back leaves
                    // the flow instead of returning here.
                    return@launch
                }

                // Refresh the router data to check the admin login
                val refreshResult = routerCommunicationManager.refreshRouterData(routerUniqueId)

                // Data from the refresh is taken to mean the stored admin login still works.
                if (refreshResult.hasData()) {
                    // Login successful → go directly to landing page
                    navigationManager.navigateWithOptions(
                        navOptions { popUpTo("hsi_module_root_nav_graph") { inclusive = true } },
                        HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId)
                    )
                } else {
                    // Login failed — navigate to enter admin password screen
                    navigationManager.navigateWithOptions(
                        navOptions { popUpTo("hsi_module_root_nav_graph") { inclusive = true } },
                        "hsi_std_launch_enter_admin_password?routerUniqueId=$routerUniqueId"
                    )
                }
            }
        }

        // Track analytics - Screen view
        val modelNameMap = HSIAnalytics.buildModelNameMap(routerType)
        // Tracked on every path, including when navigation to manual connect was already requested
        // above.
        trackEvent(
            "Connecting To Gateway",
            "Screen",
            "Connecting To Gateway",
            modelNameMap
        )
    }

    /**
     * The state's default illustration, a raw animation, is the one the screen keeps.
     */
    override fun createInitialState(): HSIWiFiConnectionInProcessScreenState {
        return HSIWiFiConnectionInProcessScreenState()
    }

    /**
     * Navigate to a route, clearing the connection_in_progress screen from back stack.
     */
    private fun navigateToRoute(route: String) {
        // Removing this screen from the back stack keeps Back from reopening it and repeating the
        // connection attempt.
        navigationManager.navigateWithOptions(
            navOptions { popUpTo("hsi_std_launch_connection_in_progress") { inclusive = true } },
            route
        )
    }
}
