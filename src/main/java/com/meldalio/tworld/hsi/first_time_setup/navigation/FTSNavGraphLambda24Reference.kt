/*
 * Maps permission-denied screen events onto the view model: the enter-details event calls
 * trackEvent and then navigates to the fts_enter_admin_password route, while help only calls
 * trackEvent.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied.FTSScanQRCodePermissionDeniedViewModel
import com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied.FTSScanQrCodePermissionDeniedEvent

internal class FTSNavGraphLambda24Reference(
    private val receiver: FTSScanQRCodePermissionDeniedViewModel,
) : Function1<FTSScanQrCodePermissionDeniedEvent, Unit> {
    override fun invoke(event: FTSScanQrCodePermissionDeniedEvent) {
        // Events are checked by equality one branch at a time, so any event other than these two
        // does nothing.
        if (event == FTSScanQrCodePermissionDeniedEvent.OnEnterDetailsClicked) {
            receiver.trackEvent("Gateway Assistant-Enter Details Manually", "Button Click", "Scan Failed")
            receiver.navigationManager.navigateToRoute("fts_enter_admin_password")
        } else if (event == FTSScanQrCodePermissionDeniedEvent.OnHelpClicked) {
            // Unlike the other branch, this call also passes attrScreenName.
            receiver.trackEvent("Gateway Assistant-Enter Details Manually Help", "Button Click", "Help", attrScreenName = "Enter Details Manually")
        }
    }
}
