/*
 * Lists the user and permission actions the QR scan screen sends to its view model; each is a
 * singleton with no data, so handling switches on type alone.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr

sealed class FTSMeshScanQrCodeEvent {
    object OnScanQRCodeClicked : FTSMeshScanQrCodeEvent()

    object OnCantScanQRCodeClicked : FTSMeshScanQrCodeEvent()

    object OnCameraPermissionGranted : FTSMeshScanQrCodeEvent()

    object OnCameraPermissionDenied : FTSMeshScanQrCodeEvent()

    /**
     * The view model handles this the same way as an ordinary denial.
     */
    object OnCameraPermissionPermanentlyDenied : FTSMeshScanQrCodeEvent()

    object OnCancelClicked : FTSMeshScanQrCodeEvent()

    object OnBackClicked : FTSMeshScanQrCodeEvent()

    object OnExitClicked : FTSMeshScanQrCodeEvent()

    object OnGoBackClicked : FTSMeshScanQrCodeEvent()

    object OnDismissDialog : FTSMeshScanQrCodeEvent()

    object OnCameraPermissionPopupShown : FTSMeshScanQrCodeEvent()
}
