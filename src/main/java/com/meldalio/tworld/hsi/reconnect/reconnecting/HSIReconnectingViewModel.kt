/*
 * Rejoins a router's Wi-Fi network with its saved credentials and reports how that went through
 * IRouterReconnectionEvent. The router id from the saved state selects both the stored credentials
 * and the router type. The type sets the screen title and the model name sent with analytics. When
 * both credentials are present, a coroutine waits, joins the network, and then refreshes devices
 * to confirm that the router it reached is the requested one. Each branch calls a single
 * reconnection event, and the screen is tracked whatever the outcome.
 */
package com.meldalio.tworld.hsi.reconnect.reconnecting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalytics
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseEvent
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class HSIReconnectingViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val twWiFiConnectionManager: TWWiFiConnectionManager,
    private val mRouterIllustrationUtility: RouterIllustrationsUtility,
    private val mRouterCommunicationManager: ILocalRouterCommunicationManager,
    private val mRouterReconnectionEvent: IRouterReconnectionEvent,
) : HSIBaseViewModel<HSIBaseEvent, HSIReconnectingScreenState>(hsiAnalyticsHelper, "", "") {

    /**
     * A missing key becomes an empty id rather than null, so the credential and router lookups
     * below still run.
     */
    private val mRouterUniqueId = savedStateHandle.get<String>("routerUniqueId") ?: ""

    /**
     * Read as a pair whose first value is the SSID and whose second is the password; a null pair
     * is handled in init like blank values.
     */
    private val mWifiCredentials = mRouterCommunicationManager.getWifiCredentials(mRouterUniqueId)

    /**
     * Ids are matched ignoring case, as in the post-connection check. With no match the type falls
     * back to SAGEMCOM, so the title and analytics always have a type.
     */
    private val mRouterType = mRouterCommunicationManager.getRouters().firstOrNull {
        it.routerUniqueId.equals(mRouterUniqueId, ignoreCase = true)
    }?.routerType ?: RouterType.SAGEMCOM

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the id,
     * credentials and type above are already set when this block reads them.
     */
    init {
        updateState {
            it.copy(
                title = mRouterIllustrationUtility.getRouterTitleText(mRouterType)
            )
        }

        val wifiSsid = mWifiCredentials?.first
        val wifiPwd = mWifiCredentials?.second

        // Missing or blank SSID or password skips the connection attempt and reports the credentials error at once.
        if (wifiSsid.isNullOrBlank() || wifiPwd.isNullOrBlank()) {
            mRouterReconnectionEvent.onSavedCredentialsError()
        } else {
            viewModelScope.launch {
                // The 2000 ms pause runs inside viewModelScope, so clearing the view model cancels
                // it along with the connection attempt.
                delay(2000)
                val connectionState = twWiFiConnectionManager.establishConnectionWithLocalNetwork(
                    wifiSsid,
                    wifiPwd
                )

                if (connectionState == TWWiFiConnectionState.Success) {
                    // After joining, the router reported by refreshDevices is compared with the
                    // requested id, ignoring case: none fails the identification, another router
                    // is reported as such, the same one completes the reconnect.
                    val router = mRouterCommunicationManager.refreshDevices().data as? UserRouter
                    if (router == null) {
                        mRouterReconnectionEvent.onRouterIdentificationFailed()
                    } else if (!router.routerUniqueId.equals(mRouterUniqueId, ignoreCase = true)) {
                        mRouterReconnectionEvent.onAnotherRouterConnected()
                    } else {
                        mRouterReconnectionEvent.onReconnectCompleted()
                    }
                } else {
                    // Every connection state other than Success lands here and is reported as a
                    // denied auto-save.
                    mRouterReconnectionEvent.onUserDeniedAutoSave()
                }
            }
        }

        // Lets track the screen anyway
        trackEvent(
            "Connecting To Gateway",
            "Screen",
            "Connecting To Gateway",
            HSIAnalytics.buildModelNameMap(mRouterType)
        )
    }

    /**
     * The default state has no title; init fills it in through updateState.
     */
    override fun createInitialState(): HSIReconnectingScreenState = HSIReconnectingScreenState()

}
