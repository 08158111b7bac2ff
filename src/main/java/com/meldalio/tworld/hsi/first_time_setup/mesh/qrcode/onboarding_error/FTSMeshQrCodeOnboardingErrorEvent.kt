/*
 * The actions the onboarding error screen sends to its view model. All six are stateless objects,
 * and each one is handled by its own branch of the view model's exhaustive when.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error

sealed class FTSMeshQrCodeOnboardingErrorEvent {
    object OnTryAgainClicked : FTSMeshQrCodeOnboardingErrorEvent()
    object OnSetUpUsingEthernetClicked : FTSMeshQrCodeOnboardingErrorEvent()
    object OnCancelClicked : FTSMeshQrCodeOnboardingErrorEvent()
    object OnExitClicked : FTSMeshQrCodeOnboardingErrorEvent()
    object OnGoBackClicked : FTSMeshQrCodeOnboardingErrorEvent()
    object OnDismissDialog : FTSMeshQrCodeOnboardingErrorEvent()
}
