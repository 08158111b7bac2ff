/*
 * Watches for network changes while the user joins a gateway, and moves on once a router it does
 * not already know is detected. On creation it takes a snapshot of the known routers and registers
 * a connectivity callback. Each callback cancels any running check and starts
 * handleNetworkChangeDetection. That check shows loading, asks the router manager which router is
 * connected, and then navigates to the setup landing screen or the password route, removing this
 * screen from the back stack. If no router is found, or the router is already known, the user
 * stays here.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_connect_instructions

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class AddOrRemoveGatewayConnectViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val connectivityManager: ITWConnectivityManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
) : HSIBaseViewModel<AddOrRemoveGatewayConnectEvent,
        AddOrRemoveGatewayConnectScreenState>
    (hsiAnalyticsHelper, "Let's Get You Connected", "Settings") {
    /**
     * This snapshot is taken once in init, so routers stored later are not seen until a new view
     * model is created.
     */
    private var knownRouters: List<UserRouter> = emptyList()

    /**
     * Holds the latest check so that the next connection change can cancel it before starting
     * another.
     */
    private var networkCheckJob: Job? = null

    init {
        knownRouters = routerCommunicationManager.getRouters()
        // Each connection change launches a new coroutine and cancels a check that is
        // still running.
        connectivityManager.setConnectionCallback {
            networkCheckJob?.cancel()
            networkCheckJob = handleNetworkChangeDetection()
        }

        // Logged once per view model instance, when it is created.
        trackEvent(
            "Add New Gateway-Let's Connected",
            "Screen",
            "Let's Get You Connected"
        )
    }

    /**
     * Returns the launched job. Loading is set to true first and back to false on each of the
     * three exit paths, as long as the job is not cancelled.
     */
    fun handleNetworkChangeDetection(): Job = viewModelScope.launch {
        updateState {
            AddOrRemoveGatewayConnectScreenState(true)
        }
        // Any result whose data is not a UserRouter, including null, is treated as no router
        // connected.
        val connectedRouter =
            routerCommunicationManager.autoRecogniseConnectedRouter().data as? UserRouter

        if(connectedRouter==null){
            updateState {
                AddOrRemoveGatewayConnectScreenState(false)
            }
            return@launch
        }
        //If router is already known, remain on the same screen

        val isRouterInDatabase = knownRouters.any {
            // Ids are compared ignoring case, so a stored "AB12" matches a detected "ab12".
            it.routerUniqueId.equals(connectedRouter.routerUniqueId, ignoreCase = true)
        }

        if(isRouterInDatabase){
            updateState {
                AddOrRemoveGatewayConnectScreenState(false)
            }
            return@launch
        }

        //If router is not on boarded successfully navigate to fts
        // else navigate to password screen
        if(!connectedRouter.onboardingFlag){
            // A connected router whose onboardingFlag is false is sent to the setup landing screen
            // instead of the password screen.
            connectivityManager.refreshConnection()
            navigationManager.navigateWithOptions(
                navOptions = navOptions {
                    // Popping gateway_connect inclusively removes this screen, so pressing back
                    // does not return here.
                    popUpTo("gateway_connect") {
                        inclusive = true
                    }
                },
                destination = "fts_landing",
            )

        }
        else{
            // The router id and type travel as query arguments; for example, id R1 and type X give
            // gateway_password?routerUniqueId=R1&routerType=X.
            val  passwordRoute = "gateway_password" +
                    "?routerUniqueId=${connectedRouter.routerUniqueId}&routerType=${connectedRouter.routerType}"
            connectivityManager.refreshConnection()
            navigationManager.navigateWithOptions(
                navOptions = navOptions {
                    popUpTo("gateway_connect") {
                        inclusive = true
                    }
                },
                destination = passwordRoute,
            )
        }

        updateState {
            AddOrRemoveGatewayConnectScreenState(false)
        }
    }

    override fun onCleared() {
        // The connection is also refreshed on teardown, before the base class cleanup runs.
        connectivityManager.refreshConnection()
        super.onCleared()
    }

    /**
     * The screen starts with loading off; a network check switches it on while it runs.
     */
    override fun createInitialState(): AddOrRemoveGatewayConnectScreenState {
        return AddOrRemoveGatewayConnectScreenState(false)
    }

}
