/*
 * Lists the actions a QR capture screen reports: back, a successful scan with its decoded strings,
 * and a toolbar analytics event.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code

sealed class FTSMeshCaptureQRCodeScreenEvent {
    object OnBackClicked : FTSMeshCaptureQRCodeScreenEvent()
    data class OnQRCodeScanningSuccess(val scannedStrings: List<String>) :
        FTSMeshCaptureQRCodeScreenEvent()

    data class OnToolbarButtonAnalyticsEvent(val isForBack: Boolean) :
        FTSMeshCaptureQRCodeScreenEvent()
}
