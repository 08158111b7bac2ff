package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.lets_connect.FTSLetsConnectToGatewayEvent
import com.meldalio.tworld.hsi.first_time_setup.lets_connect.FTSLetsConnectToGatewayViewModel

/**
 * Logs the "Found It" click before moving on to the QR scan step.
 */
class FTSLetsConnectEventHandler(
    private val viewModel: FTSLetsConnectToGatewayViewModel
) : (FTSLetsConnectToGatewayEvent) -> Unit {

    override fun invoke(event: FTSLetsConnectToGatewayEvent) {
        when (event) {
            FTSLetsConnectToGatewayEvent.OnFoundItClicked -> {
                viewModel.trackEvent(
                    eventName = "Gateway Assistant-Right Place Found Confirmed",
                    eventCategory = "Button Click",
                    actionText = "Found It"
                )
                viewModel.navigationManager.navigateToRoute(route = "fts_scan_qr_code")
            }

            is FTSLetsConnectToGatewayEvent.OnAnalyticsEventIconClicked -> {
                // isForBack picks the Back or Help event name; both are logged as button clicks.
                if (event.isForBack) {
                    viewModel.trackEvent(
                        eventName = "Gateway Assistant-Right Place Found Back",
                        eventCategory = "Button Click",
                        actionText = "Back"
                    )
                } else viewModel.trackEvent(
                    eventName = "Gateway Assistant-Right Place Found Help",
                    eventCategory = "Button Click",
                    actionText = "Help"
                )
            }
        }
    }
}
