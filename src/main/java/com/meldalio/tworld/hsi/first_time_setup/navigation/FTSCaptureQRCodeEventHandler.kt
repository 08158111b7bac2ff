/*
 * Adapts the capture-QR-code view model into a plain function of screen events, so every event
 * passed to invoke is forwarded unchanged to onEvent.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode.FTSCaptureQRCodeScreenEvent
import com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode.FTSCaptureQRCodeViewModel

internal class FTSCaptureQRCodeEventHandler(
    private val viewModel: FTSCaptureQRCodeViewModel
) : (FTSCaptureQRCodeScreenEvent) -> Unit {

    override fun invoke(event: FTSCaptureQRCodeScreenEvent) {
        viewModel.onEvent(event)
    }
}
