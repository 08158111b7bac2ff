/*
 * Handles connect-to-power screen events: only OnNextButtonClicked has an effect, calling
 * trackEvent and then navigating to the fts_awaiting_gateway_restart route.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.connect_power.FTSConnectToPowerEvent
import com.meldalio.tworld.hsi.first_time_setup.connect_power.FTSConnectToPowerViewModel

internal class FTSNavGraphLambda3Reference(
    private val receiver: FTSConnectToPowerViewModel,
) : Function1<FTSConnectToPowerEvent, Unit> {
    override fun invoke(event: FTSConnectToPowerEvent) {
        // Any other event falls through the if and is ignored.
        if (event == FTSConnectToPowerEvent.OnNextButtonClicked) {
            receiver.trackEvent("Connect GW To Power Confirmed", "Button Click", "Next")
            receiver.navigationManager.navigateToRoute("fts_awaiting_gateway_restart")
        }
    }
}
