/*
 * Routes scan-QR-code screen events to analytics and navigation through the view model's
 * trackEvent and navigation manager. Toolbar analytics events are split off first by a type check.
 * Every other event goes through a when whose branches record one or two tracking events, and the
 * back, permission and no-QR-code branches then navigate by a literal route string. Each branch
 * tracks before it navigates, and the handler holds no state between calls.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnBackClicked
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnCameraPermissionDenied
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnCameraPermissionGranted
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnCameraPermissionPermanentlyDenied
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnNoQrCodeClicked
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnScanCodeClicked
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnToolbarButtonAnalyticsEvent
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnWhatsQRCodeBottomSheetDismissed
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnWhatsQRCodeBottomSheetGotItClicked
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeEvent.OnWhatsQrCodeClicked
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeViewModel

class FTSScanQRCodeEventHandler(
    private val viewModel: FTSScanQRCodeViewModel
) : (FTSScanQRCodeEvent) -> Unit {

    override fun invoke(event: FTSScanQRCodeEvent) {
        with(event) {

            // The toolbar event carries its own isForBack flag, so it is handled here rather than
            // in the when below, where it would fall to the empty else branch and do nothing.
            if (event is OnToolbarButtonAnalyticsEvent) {
                // The back case records the same tracking event as OnBackClicked but does not
                // navigate; false records the help event instead.
                if (event.isForBack) {
                    viewModel.trackEvent(
                        eventAction = "Gateway Assistant-Update Gateway Password Back",
                        attrAction = "Button Click",
                        attrLabel = "Back"
                    )
                } else viewModel.trackEvent(
                    eventAction = "Gateway Assistant-Gateway Scan QR Code Help",
                    attrAction = "Button Click",
                    attrLabel = "Help"
                )
            } else {
                when (event) {
                    OnBackClicked -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-Update Gateway Password Back",
                            attrAction = "Button Click",
                            attrLabel = "Back"
                        )
                        // Tracking comes first so the event is recorded before the flow returns to
                        // the root.
                        viewModel.navigationManager.navigateToRoot()
                    }


                    OnCameraPermissionGranted -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-Allow camera access Allowed",
                            attrAction = "Button Click",
                            attrLabel = "OK"
                        )
                        // Only a granted permission reaches the capture-QR-code step; the two
                        // denial branches below go to other routes.
                        viewModel.navigationManager.navigateToRoute(route = "fts_capture_qr_code")
                    }

                    // A one-time denial and a permanent denial send identical tracking (action
                    // Allow Camera Access Denied, label Don't Allow), so analytics alone cannot
                    // tell them apart; only the route differs, fts_scan_qr_code_failed here and
                    // fts_scan_qr_code_permission_denied below.
                    OnCameraPermissionDenied -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-Allow Camera Access Denied",
                            attrAction = "Button Click",
                            attrLabel = "Don't Allow"
                        )
                        viewModel.navigationManager.navigateToRoute(route = "fts_scan_qr_code_failed")
                    }

                    OnCameraPermissionPermanentlyDenied -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-Allow Camera Access Denied",
                            attrAction = "Button Click",
                            attrLabel = "Don't Allow"
                        )
                        viewModel.navigationManager.navigateToRoute(route = "fts_scan_qr_code_permission_denied")
                    }

                    OnNoQrCodeClicked -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-No QR Code",
                            attrAction = "Button Click",
                            attrLabel = "No QR Code"
                        )
                        // Without a QR code, setup continues on the route for entering the admin
                        // password.
                        viewModel.navigationManager.navigateToRoute(route = "fts_enter_admin_password")
                    }

                    // Records the click and then the camera-access screen event; no navigation
                    // happens here, so moving on depends on a later permission event.
                    OnScanCodeClicked -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-Scan Code",
                            attrAction = "Button Click",
                            attrLabel = "Scan QR Code On The Gateway"
                        )

                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-Allow camera access",
                            attrAction = "Screen",
                            attrLabel = "Scan a QR Code"
                        )
                    }

                    // Opening the explanation records both the click and the description screen,
                    // in that order, and leaves the route unchanged.
                    OnWhatsQrCodeClicked -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-What's QR Code",
                            attrAction = "Button Click",
                            attrLabel = "What's a QR Code?"
                        )
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-QR Code Description",
                            attrAction = "Screen",
                            attrLabel = "What's a QR Code"
                        )
                    }

                    // Dismissal and the Got It button each record their own action and label, so
                    // analytics can tell the two ways out apart; neither branch changes the route.
                    OnWhatsQRCodeBottomSheetDismissed -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-QR Code Description Close",
                            attrAction = "Button Click",
                            attrLabel = "Close"
                        )
                    }

                    OnWhatsQRCodeBottomSheetGotItClicked -> {
                        viewModel.trackEvent(
                            eventAction = "Gateway Assistant-QR Code Description Got It",
                            attrAction = "Button Click",
                            attrLabel = "Got It"
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
