/*
 * Forwards each Wi-Fi-update screen event unchanged to the view model's onEvent, so the screen
 * receives a plain function rather than the view model itself.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress.FTSWifiUpdateInProgressEvent
import com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress.FTSWifiUpdateInProgressViewModel

internal class WifiUpdateEventHandler(
    private val viewModel: FTSWifiUpdateInProgressViewModel
) : (FTSWifiUpdateInProgressEvent) -> Unit {

    override fun invoke(event: FTSWifiUpdateInProgressEvent) =
        viewModel.onEvent(event)
}
