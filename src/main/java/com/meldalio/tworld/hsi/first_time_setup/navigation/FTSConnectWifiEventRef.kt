/*
 * Adapts the manual Wi-Fi connect view model to the plain function type its screen takes as an
 * event callback.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually.FTSConnectToWifiManuallyEvent
import com.meldalio.tworld.hsi.first_time_setup.connect_wifi_manually.FTSConnectToWifiManuallyViewModel

/**
 * Forwards every [FTSConnectToWifiManuallyEvent] to the ViewModel.
 */
internal class FTSConnectWifiEventRef(
    private val viewModel: FTSConnectToWifiManuallyViewModel
) : (FTSConnectToWifiManuallyEvent) -> Unit {
    /**
     * Each event passes through unchanged, with no filtering or tracking added here.
     */
    override fun invoke(evt: FTSConnectToWifiManuallyEvent) = viewModel.onEvent(evt)
}
