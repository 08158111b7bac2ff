package com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalytics
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Layer – ViewModel
 *
 * ViewModel for the "Let's Get You Auto Reconnected" screen in the HSI Standard Launch.
 * Handles "Auto Connect" and "Skip to Home" actions using saved credentials.
 */
@HiltViewModel
class HSILetsGetYouAutoReconnectedViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val connectivityManager: ITWConnectivityManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
) : HSIBaseViewModel<HSILetsGetYouAutoReconnectedEvent, HSILetsGetYouAutoReconnectedScreenState>(
    hsiAnalyticsHelper,
    "Saved Password Reconnect Screen",
    "Standard Launch"
) {

    /**
     * A missing argument becomes an empty id, which still flows into every lookup and route below.
     */
    private val routerUniqueId: String = savedStateHandle.get<String>("routerUniqueId") ?: ""

    /**
     * Falls back to SAGEMCOM when no known router matches the id; here the type only feeds the
     * analytics model-name map.
     */
    private val routerType: RouterType =
        routerCommunicationManager.getRouters().find {
            // Ids are compared case-insensitively, the same as the router check in
            // handleNetworkChangeDetection.
            it.routerUniqueId.equals(routerUniqueId, ignoreCase = true)
        }?.routerType ?: RouterType.SAGEMCOM

    private val isFromNoInternetFTSFlow: Boolean =
        savedStateHandle.get<Boolean>("isFromNoInternetFTSFlow") ?: false

    val isCalledFromMeTab: Boolean =
        savedStateHandle.get<Boolean>("isCalledFromMeTab") ?: false

    /**
     * Read once at construction; first is the SSID shown on screen, second is the password.
     */
    private val savedPasswordInfo: Pair<String?, String?>? =
        routerCommunicationManager.getWifiCredentials(routerUniqueId)

    private var networkCheckJob: Job? = null

    init {
        // If credentials (SSID + Password) are missing or blank, navigate back to manual connect screen.
        if (savedPasswordInfo?.first.isNullOrBlank() || savedPasswordInfo?.second.isNullOrBlank()) {
            // Either part blank or absent redirects to manual connect and pops this screen
            // inclusively, so Back cannot return here.
            navigationManager.navigateWithOptions(
                navOptions = navOptions { popUpTo("hsi_std_launch_auto_connect") { inclusive = true } },
                destination = "hsi_std_launch_manual_connect?routerUniqueId=$routerUniqueId"
            )
        } else {
            updateState { it.copy(ssid = savedPasswordInfo?.first.orEmpty()) }
            // Re-check the router whenever connectivity changes
            connectivityManager.setConnectionCallback {
                // Registered only when credentials exist, and always as an automatic (non-manual)
                // refresh.
                networkCheckJob?.cancel()
                networkCheckJob = handleNetworkChangeDetection(isManualRefresh = false)
            }
        }

        // Runs on every creation, including when init has already redirected to manual connect.
        trackEvent(
            "Reconnect Network Password Already Saved",
            "Screen",
            "Lets Get you reconnected",
            HSIAnalytics.buildModelNameMap(routerType)
        )
    }

    /**
     * Handles all user interaction events on this screen.
     */
    override fun onEvent(event: HSILetsGetYouAutoReconnectedEvent) {
        when (event) {

            // CTA A: Auto Connect with saved credentials
            HSILetsGetYouAutoReconnectedEvent.OnAutoConnectClicked -> {
                trackEvent(
                    "Autoconnect To Network Password Saved",
                    "Button Click",
                    "Autoconnect To Network",
                    HSIAnalytics.buildModelNameMap(routerType)
                )
                // The connection screen gets only the router id; it does not receive the
                // credentials.
                val connectionRoute = "hsi_std_launch_connection_in_progress?routerUniqueId=$routerUniqueId"

                navigationManager.navigateWithOptions(
                    navOptions = navOptions { popUpTo("hsi_std_launch_auto_connect") { inclusive = true } },
                    destination = connectionRoute
                )
            }

            // CTA B: Skip to Home
            is HSILetsGetYouAutoReconnectedEvent.OnSkipToHomeClicked -> {

                // Case 1: FTS flow ("No Internet Detected") — just close this screen.
                if (isFromNoInternetFTSFlow) {
                    (event.context as ComponentActivity).finish()
                    // Nothing else should run once the activity is finishing. The context must be
                    // a ComponentActivity, or the cast throws ClassCastException.
                    return
                }

                // Case 2: Entered via Me Tab — go back to Me Tab home.
                // Case 3: Otherwise — go back to usual Home Tab.
                val destination = if (isCalledFromMeTab) {
                    // Both tab routes are popped inclusively below.
                    NavigationBase.meTab.route
                } else {
                    NavigationBase.homeTab.route
                }

                navigationManager.navigateWithOptions(
                    navOptions = navOptions {
                        // Clear the HSI module completely and all child nav graphs
                        popUpTo("hsi_module_root_nav_graph") {
                            inclusive = true
                        }

                        // Also clear all remaining old backstack screens under the target tab
                        popUpTo(destination) {
                            // Popping the target itself before navigating to it opens a fresh
                            // instance instead of restoring the old stack.
                            inclusive = true
                        }
                    },

                    // Open requested tab fresh
                    destination = destination
                )
            }
        }
    }

    override fun onCleared() {
        // Runs before super.onCleared() so connectivity is refreshed while this ViewModel is still
        // intact.
        connectivityManager.refreshConnection()
        super.onCleared()
    }

    override fun createInitialState(): HSILetsGetYouAutoReconnectedScreenState =
        HSILetsGetYouAutoReconnectedScreenState()

    /**
     * Detect network change and fetch latest state from backend.
     * Automatically triggered whenever the connectivity callback fires.
     */
    fun handleNetworkChangeDetection(isManualRefresh: Boolean) = viewModelScope.launch {

        // Step 1: Show loading state (Pull-to-Refresh UI feedback)
        updateState { it.copy(isPullToRefreshLoading = true) }

        // Step 2: Refresh routers
        val routerResourceList = routerCommunicationManager.refreshDevices(isManualRefresh)

        // Step 3: Extract current router from refreshed result
        val routerUser = routerResourceList.data as? UserRouter

        // No router recognised — stop loading
        if (routerUser == null) {
            // Every early return must clear the loading flag, or the refresh indicator stays
            // visible.
            updateState { it.copy(isPullToRefreshLoading = false) }
            return@launch
        }

        // Safety: ensure the router in backend response is the same one we are currently handling
        if (!routerUser.routerUniqueId.equals(routerUniqueId, ignoreCase = true)) {
            // A refresh that returns a different router is ignored, and this screen stays put.
            updateState { it.copy(isPullToRefreshLoading = false) }
            return@launch
        }

        // Step 4: Check onboarding status
        // Router not onboarded — navigate to the FTS landing screen
        if (!routerUser.onboardingFlag) {

            // Refresh connectivity state
            connectivityManager.refreshConnection()

            // Loading is cleared before leaving, because this branch returns and skips the final
            // reset.
            updateState { it.copy(isPullToRefreshLoading = false) }

            // Navigate user to FTS landing
            navigationManager.navigateWithOptions(
                navOptions = navOptions {
                    // Clear the HSI module completely and all child nav graphs
                    popUpTo("hsi_module_root_nav_graph") {
                        inclusive = true
                    }
                },
                destination = "fts_landing"
            )
            // Onboarded-only steps below must not run for a router that is not onboarded.
            return@launch
        }

        // Step 5: For onboarded routers, refresh data for the selected router
        val resourceRouter = routerCommunicationManager.refreshRouterData(routerUniqueId)

        // Refresh connectivity callback listener
        connectivityManager.refreshConnection()

        // If data loads, the router is reachable with saved access, so go to landing; otherwise
        // ask for the admin password.
        if(resourceRouter.hasData()) {
            // If data refresh was successful, navigate to HSI landing
            val hsiDestinationRoute = HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId)
            navigationManager.navigateWithOptions(
                navOptions = navOptions {
                    // Clear the HSI module completely and all child nav graphs
                    popUpTo("hsi_module_root_nav_graph") {
                        inclusive = true
                    }
                },
                destination = hsiDestinationRoute
            )
        } else {
            // Data refresh failed — ask for the admin password
            val destination = "hsi_std_launch_enter_admin_password?routerUniqueId=$routerUniqueId"
            navigationManager.navigateWithOptions(
                navOptions = navOptions {
                    // Clear the HSI module completely and all child nav graphs
                    popUpTo("hsi_module_root_nav_graph") {
                        inclusive = true
                    }
                },
                destination = destination
            )
        }
        // Hide loading indicator
        updateState { it.copy(isPullToRefreshLoading = false) }
    }
}
