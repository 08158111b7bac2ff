/*
 * Drives the screen shown when the phone must rejoin the router's Wi-Fi by hand: it logs
 * analytics, opens the system Wi-Fi settings, and reacts to connectivity callbacks and
 * pull-to-refresh. Each check refreshes the device list, confirms the found router matches the
 * routerUniqueId from saved state (unless that id is the skip-verify value), then navigates to
 * first-time setup, the HSI landing or the admin password screen, clearing the HSI root graph. The
 * saved-state id feeds the router type lookup, the match check and the destination route alike.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected

import android.content.Intent
import android.provider.Settings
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

@HiltViewModel
class HSILetsGetYouManuallyReconnectedViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val connectivityManager: ITWConnectivityManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager
) : HSIBaseViewModel<HSILetsGetYouManuallyReconnectedEvent, HSILetsGetYouManuallyReconnectedScreenState>(
    hsiAnalyticsHelper,
    "No Saved Password Reconnect Screen",
    "Standard Launch"
) {
    /**
     * Empty when the argument is absent; the special value
     * "reconnect_journey_skip_verify_router_unique_id" turns off the router match in the network
     * check.
     */
    private val routerUniqueId: String = savedStateHandle["routerUniqueId"] ?: ""
    val isCalledFromMeTab: Boolean = savedStateHandle["isCalledFromMeTab"] ?: false
    /**
     * Looked up once at construction with a case-insensitive id match; if no stored router
     * matches, SAGEMCOM is used so every analytics call still gets a model name map.
     */
    private val routerType: RouterType = routerCommunicationManager.getRouters().find { router ->
        router.routerUniqueId.equals(routerUniqueId, ignoreCase = true)
    }?.routerType ?: RouterType.SAGEMCOM

    /**
     * Holds only the check started by the connectivity callback; pull-to-refresh checks are never
     * stored here.
     */
    private var networkCheckJob: Job? = null

    init {
        // Each network change cancels the previous callback's check before starting a new one, so
        // only the latest change can go on to navigate.
        connectivityManager.setConnectionCallback {
            networkCheckJob?.cancel()
            networkCheckJob = handleNetworkChangeDetection(isManualRefresh = false)
        }
        trackEvent(
            "Reconnect Network No Password Saved",
            "Screen",
            "No Password Autoconnect To Network",
            HSIAnalytics.buildModelNameMap(routerType = routerType)
        )
    }

    override fun onEvent(event: HSILetsGetYouManuallyReconnectedEvent) {
        when (event) {
            is HSILetsGetYouManuallyReconnectedEvent.OnGoToSettingsClicked -> {
                trackEvent(
                    "No Password Go To Settings",
                    "Button Click",
                    "Go To Settings",
                    HSIAnalytics.buildModelNameMap(routerType = routerType)
                )
                // The event carries the Context because the ViewModel keeps none to start the
                // settings screen with.
                Intent(
                    Settings.ACTION_WIFI_SETTINGS
                ).also {
                    event.context.startActivity(it)
                }
            }

            HSILetsGetYouManuallyReconnectedEvent.OnSkipToHomeClicked -> {
                // For example, when the screen was opened from the Me tab, Skip returns to the Me
                // tab route; otherwise to the Home tab.
                val destination = if (isCalledFromMeTab) {
                    NavigationBase.meTab.route
                } else {
                    NavigationBase.homeTab.route
                }
                navigationManager.navigateWithOptions(
                    destination = destination,
                    navOptions = navOptions {
                        // Removing the whole HSI root graph and any existing copy of the
                        // destination leaves this screen off the back stack and avoids a duplicate
                        // tab entry.
                        popUpTo("hsi_module_root_nav_graph") { inclusive = true }
                        popUpTo(destination) { inclusive = true }
                    }
                )
            }

            HSILetsGetYouManuallyReconnectedEvent.OnPulledToRefresh -> {
                // The returned Job is dropped, so a later connectivity callback cannot cancel this
                // run.
                handleNetworkChangeDetection(isManualRefresh = true)
            }

            HSILetsGetYouManuallyReconnectedEvent.OnConnectManuallyErrorEvent -> {
                trackEvent(
                    "Something Went Wrong Connecting Manually",
                    "Screen",
                    "Something Went Wrong",
                    eventCategory = "Classic FTS",
                    attrScreenName = "Connect Wifi Manually"
                )
            }
        }
    }

    /**
     * Each call launches its own coroutine. A connectivity callback cancels the check the previous
     * callback started; a pull-to-refresh run is not cancelled and may navigate as well.
     */
    private fun handleNetworkChangeDetection(isManualRefresh: Boolean) = viewModelScope.launch {
        // The state is rebuilt rather than copied, as the loading flag is its only field set here.
        updateState {
            HSILetsGetYouManuallyReconnectedScreenState(
                isPullToRefreshLoading = true
            )
        }
        // The lambda reports the manual-connect error through onEvent, which only logs analytics;
        // the manual flag is passed through to the refresh.
        val refreshDeviceResult = routerCommunicationManager.refreshDevices(isManualRefresh) {
            onEvent(HSILetsGetYouManuallyReconnectedEvent.OnConnectManuallyErrorEvent)
        }

        // Null data or any type other than UserRouter ends the check with loading cleared and no
        // navigation.
        val recognisedUserRouter = refreshDeviceResult.data as? UserRouter
        if (recognisedUserRouter == null) {
            updateState {
                HSILetsGetYouManuallyReconnectedScreenState(
                    isPullToRefreshLoading = false
                )
            }
            return@launch
        }

        // Check if routerUniqueId is for skip verify flow or it's matching the routerUniqueId of the connected router
        if (routerUniqueId != "reconnect_journey_skip_verify_router_unique_id" && !recognisedUserRouter.routerUniqueId.equals(
                routerUniqueId,
                ignoreCase = true
            )
        ) {
            // A router whose id differs from the expected one, ignoring case, is ignored and the
            // user stays on this screen.
            updateState {
                HSILetsGetYouManuallyReconnectedScreenState(
                    isPullToRefreshLoading = false
                )
            }
            return@launch
        }

        // A router without the onboarding flag is sent to first-time setup instead of the HSI
        // flow.
        if (!recognisedUserRouter.onboardingFlag) {
            connectivityManager.refreshConnection()
            updateState {
                HSILetsGetYouManuallyReconnectedScreenState(
                    isPullToRefreshLoading = false
                )
            }
            navigationManager.navigateWithOptions(
                destination = "fts_landing",
                navOptions = navOptions {
                    popUpTo("hsi_module_root_nav_graph") { inclusive = true }
                }
            )
            return@launch
        }

        // With the skip-verify id, the found router's own id is used, so the later routes never
        // carry the skip-verify value.
        val resolvedUniqueId = if (routerUniqueId != "reconnect_journey_skip_verify_router_unique_id") {
            routerUniqueId
        } else {
            recognisedUserRouter.routerUniqueId
        }

        // Without router data the admin password has to be entered
        val refreshRouterDataResult = routerCommunicationManager.refreshRouterData(
            routerId = resolvedUniqueId
        )
        // The connection is refreshed whether or not router data came back.
        connectivityManager.refreshConnection()
        // Stored router data leads to the HSI landing for that id; without it the admin password
        // screen is opened with the id as a query argument.
        if (refreshRouterDataResult.hasData()) {
            navigationManager.navigateWithOptions(
                destination = HSINavRoutes.HSILandingRoutes.buildRoute(
                    routerUniqueId = resolvedUniqueId
                ),
                navOptions = navOptions {
                    popUpTo("hsi_module_root_nav_graph") { inclusive = true }
                }
            )
        } else {
            navigationManager.navigateWithOptions(
                destination = "hsi_std_launch_enter_admin_password?routerUniqueId=$resolvedUniqueId",
                navOptions = navOptions {
                    popUpTo("hsi_module_root_nav_graph") { inclusive = true }
                }
            )
        }
        // Loading is cleared only after navigation has been requested.
        updateState {
            HSILetsGetYouManuallyReconnectedScreenState(
                isPullToRefreshLoading = false
            )
        }
    }


    /**
     * The screen starts with no refresh spinner.
     */
    override fun createInitialState(): HSILetsGetYouManuallyReconnectedScreenState {
        return HSILetsGetYouManuallyReconnectedScreenState(isPullToRefreshLoading = false)
    }

    override fun onCleared() {
        // The connection is refreshed before the base class is cleared.
        connectivityManager.refreshConnection()
        super.onCleared()
    }

}
