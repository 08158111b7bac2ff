/*
 * The actions the QR scan failure screen sends to its view model. There are six stateless objects,
 * and each one matches a single branch in the view model's when.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure

sealed class FTSMeshScanQrCodeFailureEvent {
    object OnTryAgainClicked : FTSMeshScanQrCodeFailureEvent()
    object OnSetUpUsingEthernetClicked : FTSMeshScanQrCodeFailureEvent()
    object OnCancelClicked : FTSMeshScanQrCodeFailureEvent()
    object OnExitClicked : FTSMeshScanQrCodeFailureEvent()
    object OnGoBackClicked : FTSMeshScanQrCodeFailureEvent()
    object OnDismissDialog : FTSMeshScanQrCodeFailureEvent()
}
