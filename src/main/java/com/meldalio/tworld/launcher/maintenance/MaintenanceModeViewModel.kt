/*
 * Builds the maintenance screen's state once, at construction, from navigation arguments and the
 * router manager, and then turns the manage-gateway click into a deep link. The init block reads
 * "active" and "description" from SavedStateHandle and checks whether any routers are cached. It
 * then replaces the state in one updateState call and logs a screen-load analytics event. onEvent
 * later reads isCachedRouterAvailable from that state to pick the route, so the choice reflects
 * the routers known when the view model was created, not at click time.
 */
package com.meldalio.tworld.launcher.maintenance

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MaintenanceModeViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: IRouterCommunicationManager,
    savedStateHandle: SavedStateHandle,
    private val deeplinkUtils: DeeplinkUtils
) : BaseViewModel<MaintenanceModeEvents, MaintenanceModeState>(mAnalyticsHelper) {

    init {
        // A missing "active" becomes false and a missing "description" stays null, which the
        // screen replaces with its fallback message.
        val active = savedStateHandle.get<Boolean>("active")
        val description = savedStateHandle.get<String>("description")
        val isCachedRouterAvailable = routerCommunicationManager.getRouters().isNotEmpty()
        updateState {
            MaintenanceModeState(active = active ?: false, description = description, isCachedRouterAvailable = isCachedRouterAvailable)
        }
        trackEvent(action = "Screen Loaded", label = "App Open")
    }

    override fun createInitialState() = MaintenanceModeState()

    /**
     * Manage gateway opens the gateway flow as the no-internet screen does: the cached gateways when
     * there are any, else the gateway set-up landing.
     */
    override fun onEvent(event: MaintenanceModeEvents) {
        // Event types other than ManageGatewayButtonClicked are ignored.
        if (event is MaintenanceModeEvents.ManageGatewayButtonClicked) {
            trackEvent(action = "Button Click", label = "Manage Gateway")
            val route = if (state.value.isCachedRouterAvailable) "connect/hsi/fts?shouldShowCachedGateways=true"
            else "connect/hsi/fts_landing?shouldFinishOnBackPress=true"
            navigationManager.handleDeepLink(Uri.parse(deeplinkUtils.schemeUri + route))
        }
    }

    /**
     * Wraps the base trackEvent with a fixed category, name and screen properties. The caller's
     * action and label go into props, while the base label is always "Event Attribute".
     */
    fun trackEvent(action: String, label: String) {
        trackEvent(
            category = "Onboarding", label = "Event Attribute", name = "Maintenance Mode",
            props = mapOf("action" to action, "label" to label, "screen_name" to "App Homepage", "channel" to "Experience")
        )
    }

}
