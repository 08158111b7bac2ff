/*
 * Maps let's-connect screen events to analytics and navigation through the view model, which
 * supplies both trackEvent and the navigation manager. Confirming the spot leads on to the
 * scan-QR-code step, while the toolbar icon only records analytics. No state is kept between
 * calls.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.lets_connect.FTSLetsConnectToGatewayEvent
import com.meldalio.tworld.hsi.first_time_setup.lets_connect.FTSLetsConnectToGatewayViewModel

class FTSLetsConnectEventHandler(
    private val viewModel: FTSLetsConnectToGatewayViewModel
) : (FTSLetsConnectToGatewayEvent) -> Unit {

    override fun invoke(event: FTSLetsConnectToGatewayEvent) {
        when (event) {
            FTSLetsConnectToGatewayEvent.OnFoundItClicked -> {
                viewModel.trackEvent(
                    eventAction = "Gateway Assistant-Right Place Found Confirmed",
                    attrAction = "Button Click",
                    attrLabel = "Found It"
                )
                // Tracking is sent before navigating; the literal route must match the one the
                // scan-QR-code destination is registered under.
                viewModel.navigationManager.navigateToRoute(route = "fts_scan_qr_code")
            }

            is FTSLetsConnectToGatewayEvent.OnAnalyticsEventIconClicked -> {
                // isForBack picks which of the two toolbar events is recorded, true for back and
                // false for help; neither case navigates.
                if (event.isForBack) {
                    viewModel.trackEvent(
                        eventAction = "Gateway Assistant-Right Place Found Back",
                        attrAction = "Button Click",
                        attrLabel = "Back"
                    )
                } else viewModel.trackEvent(
                    eventAction = "Gateway Assistant-Right Place Found Help",
                    attrAction = "Button Click",
                    attrLabel = "Help"
                )
            }
        }
    }
}
