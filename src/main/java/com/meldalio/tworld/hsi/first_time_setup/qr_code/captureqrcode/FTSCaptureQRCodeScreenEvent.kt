/*
 * The closed set of events the QR capture screen sends upward, with the toolbar button's isForBack
 * flag carried along for analytics.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode

sealed class FTSCaptureQRCodeScreenEvent {
    object OnBackClicked : FTSCaptureQRCodeScreenEvent()
    data class OnToolbarButtonAnalyticsEvent(val isForBack: Boolean) : FTSCaptureQRCodeScreenEvent()
    data class OnQRCodeScanningSuccess(val scannedStrings: List<String>) :
        FTSCaptureQRCodeScreenEvent()
}
