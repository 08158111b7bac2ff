/*
 * Closed set of user actions on the configuring-error screen, each a stateless singleton the view
 * model matches in one when.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error

sealed class FTSMeshQrCodeConfiguringErrorEvent {
    object OnCancelClicked : FTSMeshQrCodeConfiguringErrorEvent()
    object OnDismissDialog : FTSMeshQrCodeConfiguringErrorEvent()
    object OnExitClicked : FTSMeshQrCodeConfiguringErrorEvent()
    object OnGoBackClicked : FTSMeshQrCodeConfiguringErrorEvent()

    /**
     * Retry and Ethernet lead off the screen.
     */
    object OnTryAgainClicked : FTSMeshQrCodeConfiguringErrorEvent()

    object OnSetUpUsingEthernetClicked : FTSMeshQrCodeConfiguringErrorEvent()
}
