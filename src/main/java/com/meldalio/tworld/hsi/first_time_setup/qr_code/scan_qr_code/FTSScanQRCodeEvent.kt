/*
 * User actions and camera-permission outcomes for the QR scan screen; because the class is sealed,
 * a when over them can be exhaustive.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code

sealed class FTSScanQRCodeEvent {

    object OnBackClicked: FTSScanQRCodeEvent()

    /**
     * This is the only variant that carries data: isForBack tells the handler whether the toolbar
     * press was the back button.
     */
    data class OnToolbarButtonAnalyticsEvent(val isForBack: Boolean): FTSScanQRCodeEvent()

    object OnNoQrCodeClicked: FTSScanQRCodeEvent()

    object OnScanCodeClicked: FTSScanQRCodeEvent()

    object OnWhatsQRCodeBottomSheetGotItClicked: FTSScanQRCodeEvent()

    object OnWhatsQRCodeBottomSheetDismissed: FTSScanQRCodeEvent()

    object OnWhatsQrCodeClicked: FTSScanQRCodeEvent()

    object OnCameraPermissionGranted: FTSScanQRCodeEvent()

    object OnCameraPermissionDenied: FTSScanQRCodeEvent()

    object OnCameraPermissionPermanentlyDenied: FTSScanQRCodeEvent()
}
