/*
 * Builds the state for the lets-connect-to-gateway screen. On construction it logs one screen
 * analytics event and picks the illustration for the router type held by the shared FTSDelegate.
 * createInitialState supplies the default state, which init then replaces through updateState.
 */
package com.meldalio.tworld.hsi.first_time_setup.lets_connect

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSLetsConnectToGatewayViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val ftsDelegate: FTSDelegate,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSLetsConnectToGatewayEvent, FTSLetsConnectToGatewayScreenState>(
    hsiAnalyticsHelper,
    "Gateway Placement Assistant",
    "Device Management"
) {

    override fun createInitialState(): FTSLetsConnectToGatewayScreenState =
        FTSLetsConnectToGatewayScreenState()

    init {
        // Runs once per view model instance, so the screen event is logged once per instance.
        trackEvent(
            "Gateway Assistant-Right Place Found",
            "Screen",
            "Lets Connect to Your Gateway"
        )
        // The lambda builds a fresh state instead of copying the current one.
        updateState {
            FTSLetsConnectToGatewayScreenState(
                // Drawable resource id of the gateway illustration for each router model
                illustrationToShow = when (ftsDelegate.routerType) {
                    // The when is an expression with no else, so every RouterType constant must be
                    // listed or the code will not compile.
                    RouterType.SERCOMM_TMO_G4SE,
                    RouterType.ARCADYAN_TMO_G4AR -> 2131234903

                    RouterType.ARCADYAN_KVD21,
                    RouterType.SAGEMCOM -> 2131234906

                    RouterType.NOKIA -> 2131234905
                }
            )
        }
    }
}
