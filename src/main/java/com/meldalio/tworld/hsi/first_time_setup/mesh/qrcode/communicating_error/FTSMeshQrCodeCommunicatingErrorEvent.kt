/*
 * Closed set of user actions on the communicating-error screen, each a stateless singleton the
 * view model matches in one when.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.communicating_error

sealed class FTSMeshQrCodeCommunicatingErrorEvent {
    object OnCancelClicked : FTSMeshQrCodeCommunicatingErrorEvent()
    object OnDismissDialog : FTSMeshQrCodeCommunicatingErrorEvent()
    object OnExitClicked : FTSMeshQrCodeCommunicatingErrorEvent()
    object OnGoBackClicked : FTSMeshQrCodeCommunicatingErrorEvent()

    /**
     * Retry and Ethernet lead off the screen rather than change state.
     */
    object OnTryAgainClicked : FTSMeshQrCodeCommunicatingErrorEvent()

    object OnSetUpUsingEthernetClicked : FTSMeshQrCodeCommunicatingErrorEvent()
}
