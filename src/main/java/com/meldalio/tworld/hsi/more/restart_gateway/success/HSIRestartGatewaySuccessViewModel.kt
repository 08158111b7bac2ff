/*
 * Backs the screen shown after a gateway restart: it supplies the success animation as initial
 * state and, on reconnect, picks the next destination. When isRgmDisabled is false it opens the
 * landing route at once; otherwise it asks the local router manager which router is connected and
 * compares that router's id with the stored routerUniqueId. A match goes to landing, and anything
 * else goes to the auto-connect flow.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.success

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.launch

import javax.inject.Inject

/**
 * Passes the screen and section names to the base class along with the analytics helper.
 */
@HiltViewModel
class HSIRestartGatewaySuccessViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val localRouterCommunicationManager: ILocalRouterCommunicationManager,
) : HSIBaseViewModel<HSIRestartGatewaySuccessEvents, HSIRestartGatewaySuccessState>(hsiAnalyticsHelper, "Restart Gateway", "Network Management") {

    /**
     * The success animation is a raw Lottie resource.
     */
    override fun createInitialState(): HSIRestartGatewaySuccessState {
        return HSIRestartGatewaySuccessState(
            com.meldalio.tworld.R.raw.onboarding_success_animation
        )
    }

    /**
     * This call runs without awaiting anything when isRgmDisabled is false; otherwise navigation
     * happens later, inside a coroutine.
     */
    fun handleRouterReconnect() {
        if (!userRouterDataHolder.isRgmDisabled) {
            val landingPageRoute = HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId = userRouterDataHolder.routerUniqueId)
            // Popping up to the module root graph, including the root itself, stops back
            // navigation from returning to this screen.
            val landingPopUpOptions = navOptions { popUpTo("hsi_module_root_nav_graph") { inclusive = true } }
            navigationManager.navigateWithOptions(landingPopUpOptions, landingPageRoute)
            return
        }
        // The coroutine runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before detection finishes.
        viewModelScope.launch {
            val userRoutersResponse = localRouterCommunicationManager.autoRecogniseConnectedRouter()
            // A null result, or data that is not a UserRouter, becomes null, which forces the
            // auto-connect route.
            val userRouter = userRoutersResponse.data as? UserRouter
            // Reconnect to a different router (or none) requires the auto connect flow
            val forceNavToAutoConnect = userRouter == null ||
                !userRouter.routerUniqueId.equals(userRouterDataHolder.routerUniqueId, ignoreCase = true)
            if (forceNavToAutoConnect) {
                // The stored id, not the detected one, is passed as the query parameter.
                navigationManager.navigateToRoute("hsi_std_launch_auto_connect?routerUniqueId=${userRouterDataHolder.routerUniqueId}")
            } else {
                val landingPageRoute = HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId = userRouterDataHolder.routerUniqueId)
                val landingPopUpOptions = navOptions { popUpTo("hsi_module_root_nav_graph") { inclusive = true } }
                navigationManager.navigateWithOptions(landingPopUpOptions, landingPageRoute)
            }
        }
    }

}
