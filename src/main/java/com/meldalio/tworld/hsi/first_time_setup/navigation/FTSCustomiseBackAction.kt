/*
 * Wraps the view model in a no-argument function, so a back callback can send it the back-pressed
 * event.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network.FTSCustomiseWifiNetworkEvent
import com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network.FTSCustomiseWifiNetworkViewModel

/**
 * Sends [FTSCustomiseWifiNetworkEvent.OnBackPressed] to the ViewModel.
 */
internal class FTSCustomiseBackAction(
    private val viewModel: FTSCustomiseWifiNetworkViewModel
) : () -> Unit {
    /**
     * No state is kept, and each call sends exactly one OnBackPressed event.
     */
    override fun invoke() =
        viewModel.onEvent(FTSCustomiseWifiNetworkEvent.OnBackPressed)
}
