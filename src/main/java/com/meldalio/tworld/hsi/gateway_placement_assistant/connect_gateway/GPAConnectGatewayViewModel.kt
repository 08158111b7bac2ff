/*
 * Drives the connect-gateway step of the placement assistant. On creation it picks a router
 * illustration from the stored router type and publishes it as screen state. onEvent turns the
 * three button events into navigation calls. Cancel's destination depends on whether the shared
 * GPA delegate reports a selection, so the same screen can unwind to either of two routes.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.connect_gateway

import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GPAConnectGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility
) : HSIBaseViewModel<
        GPAConnectGatewayEvent,
        GPAConnectGatewayScreenState
        >(hsiAnalyticsHelper, "", "", true) {

    // Returns an illustration of -1, which the init block replaces right after construction with
    // the drawable mapped from the router type.
    override fun createInitialState(): GPAConnectGatewayScreenState {
        return GPAConnectGatewayScreenState(
            screenIllustration = -1
        )
    }

    init {
        updateState {
            GPAConnectGatewayScreenState(
                screenIllustration = when(userRouterDataHolder.routerType) {
                    RouterType.ARCADYAN_KVD21,
                    RouterType.SAGEMCOM -> R.drawable.ic_hsi_router_default

                    RouterType.NOKIA -> R.drawable.ic_hsi_router_nokia

                    // Both G4 models map to the same medium illustration.
                    RouterType.ARCADYAN_TMO_G4AR,
                    RouterType.SERCOMM_TMO_G4SE -> R.drawable.ic_hsi_router_medium
                }
            )
        }
    }

    override fun onEvent(event: GPAConnectGatewayEvent) {
        when (event) {

            GPAConnectGatewayEvent.OnNextClicked -> {
                // Moves forward to the wait-for-gateway route without removing anything from the
                // back stack.
                navigationManager.navigateToRoute(GPARoutes.WAIT_GATEWAY.route)
            }

            GPAConnectGatewayEvent.OnBackClicked -> {
                navigationManager.navigateToRoot()
            }


            GPAConnectGatewayEvent.OnCancelClicked -> {
                // Example: isSelected true gives "gatewayDetails" and false gives "more".
                val backRoute = if (gpaDelegate.isSelected) {
                    "gatewayDetails"
                } else {
                    "more"
                }
                // Builds options that pop the stack back to and including backRoute, and passes
                // them with backRoute as the target. The assistant screens above that entry are
                // cleared rather than left behind.
                navigationManager.navigateWithOptions(navOptions {
                    popUpTo(backRoute) {
                        inclusive = true
                    }
                }, backRoute)
            }
        }
    }
}
