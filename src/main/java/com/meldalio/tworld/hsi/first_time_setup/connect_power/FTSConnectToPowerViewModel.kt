/*
 * Sets up the first-time-setup step that asks the user to connect the gateway to power. It reads
 * the router type from the shared FTS delegate and picks the matching illustration. The init block
 * replaces the initial state and then logs a screen analytics event.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSConnectToPowerViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val ftsDelegate: FTSDelegate,
    routerIllustrationsUtility: RouterIllustrationsUtility,
    val navigationManager: NavigationManager
) :
    HSIBaseViewModel<FTSConnectToPowerEvent, FTSConnectToPowerScreenState>(
        hsiAnalyticsHelper,
        "Connect To Power",
        "Classic FTS"
    ) {

    init {
        updateState {
            // The router type is read once, at construction, so the delegate must already hold it
            // when this view model is created.
            val routerType: RouterType = ftsDelegate.routerType
            // Drawable resource of the connect-to-power illustration for each router model
            val illustrationToShow: Int = when (routerType) {
                RouterType.ARCADYAN_KVD21, RouterType.SAGEMCOM -> 2131234925
                RouterType.NOKIA -> 2131234890
                RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> 2131234934
            }
            FTSConnectToPowerScreenState(
                illustrationToShow = illustrationToShow
            )
        }
        // Tracking runs after the state update, once for each view model instance.
        trackEvent(
            "Screen",
            "Connect To power",
            "Connect GW To Power"
        )
    }

    /**
     * The placeholder 0 stands until the init block's updateState sets the real illustration.
     */
    override fun createInitialState(): FTSConnectToPowerScreenState =
        FTSConnectToPowerScreenState(0)

}
