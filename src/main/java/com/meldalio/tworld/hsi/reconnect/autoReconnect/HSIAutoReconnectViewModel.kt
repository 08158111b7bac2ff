/*
 * Backs the reconnect screen for a router whose Wi-Fi credentials are already saved. At
 * construction it reads the router id from saved state and loads that router's stored credentials
 * and type. It then either reports a credentials error through the reconnection event or puts the
 * SSID into screen state, and in both cases logs a screen analytics event. The connectivity
 * manager is released when the view model is cleared.
 */
package com.meldalio.tworld.hsi.reconnect.autoReconnect

import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.hsi.analytics.HSIAnalytics
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.connection.TWConnectivityManager
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HSIAutoReconnectViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    val connectivityManager: TWConnectivityManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    val routerReconnectionEvent: IRouterReconnectionEvent
) : HSIBaseViewModel<HSIAutoReconnectEvent, HSIAutoReconnectScreenState>(
    hsiAnalyticsHelper,
    "No Saved Password Reconnect Screen",
    "Standard Launch"
) {

    /**
     * A missing navigation argument becomes an empty string, so the lookups below still run.
     */
    private val routerUniqueId: String = savedStateHandle.get<String>("routerUniqueId").orEmpty()

    private val savedCredentials = routerCommunicationManager.getWifiCredentials(routerUniqueId)

    /**
     * The id is matched case-insensitively; if no router matches, the type falls back to SAGEMCOM.
     */
    val routerType = routerCommunicationManager.getRouters().find {
        it.routerUniqueId.equals(routerUniqueId, ignoreCase = true)
    }?.routerType ?: RouterType.SAGEMCOM

    init {

        // A null pair, or a blank first or second value, raises the error and leaves the SSID at
        // its empty default.
        if(savedCredentials?.first.isNullOrBlank() || savedCredentials?.second.isNullOrBlank()){
            routerReconnectionEvent.onSavedCredentialsError()
        }
        else{
            updateState { it.copy(
                ssid = savedCredentials?.first.orEmpty()
            ) }
        }

        // Runs on both branches, with a map built from the resolved router type.
        trackEvent(
            "Reconnect Network Password Already Saved",
            "Screen",
            "Lets Get you reconnected",
            HSIAnalytics.buildModelNameMap(routerType)
        )
    }

    override fun onCleared() {
        connectivityManager.release()

        super.onCleared()
    }
    override fun createInitialState(): HSIAutoReconnectScreenState = HSIAutoReconnectScreenState()
}
