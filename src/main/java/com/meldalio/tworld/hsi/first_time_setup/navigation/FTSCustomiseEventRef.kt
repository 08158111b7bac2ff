/*
 * Adapts the Wi-Fi customisation view model to the function type its screen takes as an event
 * callback.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network.FTSCustomiseWifiNetworkEvent
import com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network.FTSCustomiseWifiNetworkViewModel

/**
 * Delegates all [FTSCustomiseWifiNetworkEvent]s directly to the ViewModel.
 */
internal class FTSCustomiseEventRef(
    private val viewModel: FTSCustomiseWifiNetworkViewModel
) : (FTSCustomiseWifiNetworkEvent) -> Unit {
    /**
     * Events arrive unchanged, with no filtering or tracking added here.
     */
    override fun invoke(event: FTSCustomiseWifiNetworkEvent) = viewModel.onEvent(event)
}
