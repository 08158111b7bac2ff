/*
 * Screen state for the QR capture step, holding only a loading flag.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode

data class FTSCaptureQRCodeState(
    val isLoading: Boolean
)
