/*
 * Runs a router Wi-Fi reconnect flow by choosing screens and reporting the outcome to a caller.
 * startReconnect stores the caller's result handler and router id, then opens a manual or
 * automatic screen depending on whether stored credentials exist. The reconnection event callbacks
 * reuse that stored id to move between the in-progress and manual screens. startReconnect has to
 * run first, because the events read the state it stores.
 */
package com.meldalio.tworld.hsi.reconnect.manager

import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.reconnect.result.IHSIReconnectRouterResult
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HSIReconnectRouterManagerImpl @Inject constructor(
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager
) : IHSIReconnectRouterManager, IRouterReconnectionEvent {
    
    private var resultHandler: IHSIReconnectRouterResult? = null
    /**
     * Replaced on each startReconnect call, so every later route carries the most recently started
     * router's id.
     */
    private var routerUniqueId = ""
    override fun startReconnect(routerUniqueId: String, result: IHSIReconnectRouterResult) {
        resultHandler = result
        this.routerUniqueId = routerUniqueId
        val credentials = routerCommunicationManager.getWifiCredentials(routerUniqueId)
        // A null pair, or a null or blank value in either part, sends the user to manual entry.
        // For example, a pair with a blank second value goes to the manual screen.
        if (credentials?.first.isNullOrBlank() || credentials?.second.isNullOrBlank()) {
            navigationManager.navigateToRoute("hsi_manually_reconnect_wifi?routerUniqueId=${routerUniqueId}")
        } else {
            navigationManager.navigateToRoute("hsi_auto_reconnect_wifi?routerUniqueId=${routerUniqueId}")
        }
    }

    override fun onAutoConnectClicked() {
        navigationManager.navigateWithOptions(
            destination = "hsi_wifi_connection_in_progress?routerUniqueId=$routerUniqueId",
            navOptions = navOptions {
                // Inclusive popUpTo removes the auto-reconnect screen from the back stack, so
                // going back from the progress screen skips it.
                popUpTo(
                    route = "hsi_auto_reconnect_wifi",
                    popUpToBuilder = { inclusive = true }
                )
            }
        )
    }

    override fun onAnotherRouterConnected() {
        navigationManager.navigateWithOptions(
            destination = "hsi_manually_reconnect_wifi?routerUniqueId=$routerUniqueId",
            navOptions = navOptions {
                // All four failure callbacks do the same thing: drop the in-progress screen and
                // show manual entry for the stored router.
                popUpTo(
                    route = "hsi_wifi_connection_in_progress",
                    popUpToBuilder = { inclusive = true }
                )
            }
        )
    }

    override fun onUserDeniedAutoSave() {
        navigationManager.navigateWithOptions(
            destination = "hsi_manually_reconnect_wifi?routerUniqueId=$routerUniqueId",
            navOptions = navOptions {
                popUpTo(
                    route = "hsi_wifi_connection_in_progress",
                    popUpToBuilder = { inclusive = true }
                )
            }
        )
    }

    override fun onSavedCredentialsError() {
       navigationManager.navigateWithOptions(
           destination = "hsi_manually_reconnect_wifi?routerUniqueId=$routerUniqueId",
           navOptions = navOptions {
               popUpTo(
                   route = "hsi_wifi_connection_in_progress",
                   popUpToBuilder = { inclusive = true }
               )
           }
       )
    }

    override fun onRouterIdentificationFailed() {
        navigationManager.navigateWithOptions(
            destination = "hsi_manually_reconnect_wifi?routerUniqueId=$routerUniqueId",
            navOptions = navOptions {
                popUpTo(
                    route = "hsi_wifi_connection_in_progress",
                    popUpToBuilder = { inclusive = true }
                )
            }
        )
    }

    override fun onReconnectCompleted() {
        // Navigation to the root is requested before the stored handler is told about success.
        navigationManager.navigateToRoot()
        resultHandler?.onReconnected()
    }

    override fun onCancelled() {
        // Only reports failure; no navigation happens here, and the handler reference is kept.
        resultHandler?.onReconnectFailed()
    }

}
