/*
 * Turns scan-failed screen events into a trackEvent call, followed by navigation for two of the
 * three events: enter details goes to fts_enter_admin_password, scan again returns to the
 * navigation root, and help only tracks.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed.FTSScanQRCodeFailedEvent
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed.FTSScanQRCodeFailedViewModel

internal class FTSNavGraphLambda25Reference(
    private val receiver: FTSScanQRCodeFailedViewModel,
) : Function1<FTSScanQRCodeFailedEvent, Unit> {
    override fun invoke(event: FTSScanQRCodeFailedEvent) {
        if (event == FTSScanQRCodeFailedEvent.OnEnterDetailsClicked) {
            // In each navigating branch trackEvent is called before navigation.
            receiver.trackEvent("Gateway Assistant-Scan Failed Enter Details", "Button Click", "Enter Details")
            receiver.navigationManager.navigateToRoute("fts_enter_admin_password")
        } else if (event == FTSScanQRCodeFailedEvent.OnScanAgainClicked) {
            receiver.trackEvent("Gateway Assistant-Scan Failed Scan Again", "Button Click", "Scan Again")
            receiver.navigationManager.navigateToRoot()
        } else if (event == FTSScanQRCodeFailedEvent.OnHelpClicked) {
            // Help triggers no navigation, and events matching no branch are ignored.
            receiver.trackEvent("Gateway Assistant-Scan Failed Help", "Button Click", "Help")
        }
    }
}
