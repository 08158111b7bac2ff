/*
 * Waits for the device to rejoin the router named by the saved-state routerUniqueId, checking
 * again whenever the connectivity callback fires or the user pulls to refresh. Both paths run
 * handleNetworkChangeDetection, which asks the router manager to refresh devices and, on a
 * matching router, clears the spinner, releases the connectivity manager and reports completion to
 * routerReconnectionEvent. The other buttons open Wi-Fi settings or cancel the reconnection. Most
 * actions are tracked with the router's model name, and onCleared also releases the connectivity
 * manager.
 */
package com.meldalio.tworld.hsi.reconnect.manualReconnect

import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalytics
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.connection.TWConnectivityManager
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HSIManualReconnectViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val connectivityManager: TWConnectivityManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    private val routerReconnectionEvent: IRouterReconnectionEvent
) :
    HSIBaseViewModel<HSIManualReconnectEvent, HSIManualReconnectScreenState>(
        hsiAnalyticsHelper,
        "No Saved Password Reconnect Screen",
        "Standard Launch"
    ) {

    /**
     * Read once at construction; a missing argument becomes an empty string, which both id
     * comparisons below then use as is.
     */
    private val routerUniqueId = savedStateHandle.get<String>("routerUniqueId") ?: ""

    /**
     * Resolved once by a case-insensitive id match against the known routers, falling back to
     * SAGEMCOM when none matches; it only feeds the analytics model map.
     */
    private val routerType =
        routerCommunicationManager.getRouters()
            .find { router -> router.routerUniqueId.equals(routerUniqueId, true) }
            ?.routerType ?: RouterType.SAGEMCOM

    override fun createInitialState(): HSIManualReconnectScreenState {
        return HSIManualReconnectScreenState(isPullToRefreshLoading = false)
    }

    init {
        // Registered in init, so every connection change after construction runs a non-manual
        // refresh until release is called on a match or in onCleared.
        connectivityManager.setConnectionCallback {
            // Turning on/off WIFI / Connection changed
            viewModelScope.launch {
                handleNetworkChangeDetection(false)
            }
        }

        // Fires once per view model instance, as the screen-view event.
        trackEvent(
            "Reconnect Network No Password Saved",
            "Screen",
            "No Password Autoconnect To Network",
            HSIAnalytics.buildModelNameMap(routerType)
        )
    }

    override fun onEvent(event: HSIManualReconnectEvent) {
        when (event) {

            is HSIManualReconnectEvent.OnGoToSettingsClicked -> {
                // Uses the Context carried by the event, so the view model holds no Context of its
                // own.
                event.context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                trackEvent(
                    "No Password Go To Settings",
                    "Button Click",
                    "Go To Settings",
                    HSIAnalytics.buildModelNameMap(routerType)
                )
            }

            is HSIManualReconnectEvent.OnSkipToHomeClicked -> {
                // Only cancels the reconnection; the connectivity callback stays registered until
                // onCleared.
                routerReconnectionEvent.onCancelled()
                trackEvent(
                    "Reconnect Network No Password Skip",
                    "Button Click",
                    "Skip",
                    HSIAnalytics.buildModelNameMap(routerType)
                )
            }

            is HSIManualReconnectEvent.OnPulledToRefresh -> {
                // Set before the coroutine starts; handleNetworkChangeDetection clears it whether
                // or not the router matches.
                updateState {
                    it.copy(isPullToRefreshLoading = true)
                }
                viewModelScope.launch {
                    handleNetworkChangeDetection(true)
                }
            }

            is HSIManualReconnectEvent.OnConnectManuallyErrorEvent -> {
                // Raised from the refreshDevices error callback and tracked with its own category
                // and screen name, without the model map.
                trackEvent(
                    "Something Went Wrong Connecting Manually",
                    "Screen",
                    "Something Went Wrong",
                    eventCategory = "Classic FTS",
                    attrScreenName = "Connect Wifi Manually",
                )
            }
        }
    }

    /**
     * The when has only an else branch, so it merely binds response and every response reaches the
     * match check.
     */
    private suspend fun handleNetworkChangeDetection(
        isManualRefresh: Boolean
    ) =
        when (
            val response = routerCommunicationManager
                .refreshDevices(isManualRefresh) {
                    onEvent(
                        HSIManualReconnectEvent
                            .OnConnectManuallyErrorEvent
                    )
                }
        ) {
            else -> {

                // A non-UserRouter payload yields false; the skip-verify id accepts any
                // UserRouter, and otherwise saved id "ABC" matches returned "abc".
                val routerNetworkChanged = (response.data as? UserRouter)?.let { data ->
                    (routerUniqueId == "reconnect_journey_skip_verify_router_unique_id") || data.routerUniqueId.equals(routerUniqueId, ignoreCase = true)
                } ?: false

                if (routerNetworkChanged) { // connected to right unique router
                    updateState { it.copy(isPullToRefreshLoading = false) }
                    // Released before reporting completion, so later network changes no longer
                    // trigger refreshes.
                    connectivityManager.release()
                    routerReconnectionEvent.onReconnectCompleted()
                } else {
                    updateState { it.copy(isPullToRefreshLoading = false) }
                }
            }
        }

    override fun onCleared() {
        connectivityManager.release()
        super.onCleared()
    }
}
