/*
 * Final screen of the gateway placement assistant. It logs a screen view when created. On
 * completion it logs a button click and navigates to the landing route for the current router,
 * clearing the assistant's back stack. The router id is read from the shared
 * HSIUserRouterDataHolder when navigateBackToOverview runs, and the screen keeps only the base
 * empty state.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.exit_gateway

import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseEvent
import com.meldalio.tworld.hsi.base.HSIBaseScreenState
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAExitGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<HSIBaseEvent, HSIBaseScreenState>(
    hsiAnalyticsHelper,
    "Gateway Right Spot Found",
    "Network Management",
    true
) {
    init {
        trackEvent(
            "Gateway Assistant-Right Spot Found",
            "Screen",
            "Guide to Setup Gateway"
        )
    }

    fun navigateBackToOverview() {
        trackEvent(
            "Gateway Assistant-Setup Completed",
            "Button Click",
            "Gateway Assistant-Setup Completed",
            eventCategory = "Gateway Right Spot Found"
        )

        // The landing route is built from the router id. Popping up to and including the module
        // root graph means pressing back on landing does not return into the assistant.
        navigationManager.navigateWithOptions(
            destination = HSINavRoutes.HSILandingRoutes.buildRoute(
                userRouterDataHolder.routerUniqueId
            ),
            navOptions = navOptions {
                popUpTo("hsi_module_root_nav_graph") {
                    inclusive = true
                }
            }
        )
    }

    override fun createInitialState() = HSIBaseScreenState()

}
