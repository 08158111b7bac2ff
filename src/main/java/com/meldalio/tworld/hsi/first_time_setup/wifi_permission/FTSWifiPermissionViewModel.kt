/*
 * Backs the Wi-Fi permission screen as a Hilt view model. It hands the analytics helper and the
 * screen and flow names to HSIBaseViewModel. Each new instance logs one analytics event when it is
 * created. Its state starts as a default FTSBaseScreenState.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_permission

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreenState
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSWifiPermissionViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val navigationManager: NavigationManager,
    private val twWiFiConnectionManager: TWWiFiConnectionManager
) : HSIBaseViewModel<FTSWifiPermissionEvent, FTSBaseScreenState>(
    hsiAnalyticsHelper,
    "Wifi Permission",
    "Classic FTS",
) {
    init {
        trackEvent("GW Request Wifi Permission", "Screen", "Wifi Permission")
    }

    /**
     * The shared base state is enough here, because this screen adds no fields of its own.
     */
    override fun createInitialState() = FTSBaseScreenState()
}
