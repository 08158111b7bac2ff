/*
 * ViewModel that picks a router illustration and logs one screen-analytics event as it is
 * constructed. The choice and the event name both come from ftsDelegate.routerType, so that value
 * must be set before this ViewModel is created. The constructor dependencies are supplied by Hilt.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_upgrade

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.utils.BluetoothUtils
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel internal class FTSAwaitGatewayUpgradeViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val ftsDelegate: FTSDelegate,
    bluetoothUtils: BluetoothUtils,
    val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
) : HSIBaseViewModel<FTSAwaitGatewayUpgradeEvent, FTSAwaitGatewayUpgradeScreenState>(
    hsiAnalyticsHelper,
    "Check Gateway Status",
    "Classic FTS",
    false
) {

    /**
     * Zero is not a valid drawable ID; the init block below overwrites it.
     */
    override fun createInitialState() = FTSAwaitGatewayUpgradeScreenState(
        illustrationToShow = 0
    )

    init {
        // copy changes only illustrationToShow and keeps every other field of the current state.
        updateState { oldState ->
            oldState.copy(
                illustrationToShow = when (ftsDelegate.routerType) {
                    // Only RouterType.NOKIA gets the yellow image; every other router type falls
                    // through to the purple one.
                    RouterType.NOKIA -> R.drawable.im_yellow_router
                    else -> R.drawable.im_purple_router
                }
            )
        }
        // This checks the same condition as the when above, so the logged event always matches the
        // illustration shown.
        if (ftsDelegate.routerType == RouterType.NOKIA) {
            trackEvent("Nokia GW Upgrade In Progress", "Screen", "Next")
        } else {
            trackEvent("GW Upgrade Not Nokia Status", "Screen", "Next")
        }
    }
}
