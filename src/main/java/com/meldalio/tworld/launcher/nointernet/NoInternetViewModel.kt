/*
 * Runs the no-internet screen. On construction it checks whether the router manager holds any
 * routers and stores the answer in state. A try-again tap only records an analytics event. A
 * manage-gateway tap records an event and, when the event asks for it, opens one of two deep links
 * under the app's scheme, chosen by the cached-router flag. Nothing in this class changes
 * isLoading or rechecks the router list after construction.
 */
package com.meldalio.tworld.launcher.nointernet

import android.net.Uri
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NoInternetViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val mNavigationManager: NavigationManager,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val deeplinkUtils: DeeplinkUtils,
) : BaseViewModel<NoInternetEvent, NoInternetState>(mAnalyticsHelper) {

    init {
        //If the list has any routers we assume we should always show cached routers list.
        updateState { it.copy(isCachedRouterAvailable = routerCommunicationManager.getRouters().isNotEmpty()) }
    }

    /**
     * Both flags start false, and the init block then sets isCachedRouterAvailable from the router
     * list.
     */
    override fun createInitialState() = NoInternetState(
        isLoading = false,
        isCachedRouterAvailable = false
    )

    override fun onEvent(event: NoInternetEvent) {
        when (event) {
            is NoInternetEvent.OnTryAgainClicked -> {
                // Retry only tracks the tap; this branch neither reloads nor navigates.
                trackEvent(
                    "Onboarding", null, "Event Attribute", "No Internet Connection",
                    mapOf(
                        "action" to "Try Again",
                        "label" to "No Internet Connection",
                        "channel" to "HSI",
                        "screen_name" to "No Internet",
                    )
                )
            }

            is NoInternetEvent.OnManageGatewayClicked -> {
                analyticsHelper.trackEvent(
                    category = "Standard Launch", label = "Event Attribute",
                    name = "No Internet Manage Gateway",
                    props = mapOf(
                        "action" to "Screen",
                        "label" to "Manage Gateway",
                        "channel" to "HSI",
                        "screen_name" to "No Internet Connection",
                    )
                )
                // When handleAction is false, only the analytics event above is sent.
                if (event.handleAction) {
                    // If the router list was non-empty at construction, this opens fts with
                    // shouldShowCachedGateways=true. If it was empty, it opens fts_landing with
                    // shouldFinishOnBackPress=true.
                    if (state.value.isCachedRouterAvailable) {
                        mNavigationManager.handleDeepLink(
                            Uri.parse(deeplinkUtils.schemeUri + "connect/hsi/fts?shouldShowCachedGateways=true")
                        )
                    } else {
                        mNavigationManager.handleDeepLink(
                            Uri.parse(deeplinkUtils.schemeUri + "connect/hsi/fts_landing?shouldFinishOnBackPress=true")
                        )
                    }
                }
            }
        }
    }
}
