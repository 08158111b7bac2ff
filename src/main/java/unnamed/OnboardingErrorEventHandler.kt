/*
 * Turns the onboarding-error view model into a function of screen events. Each event goes straight
 * to onEvent, and handlers over one view model compare equal as data classes.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error.FTSMeshQrCodeOnboardingErrorEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error.FTSMeshQrCodeOnboardingErrorViewModel

internal data class OnboardingErrorEventHandler(private val viewModel: FTSMeshQrCodeOnboardingErrorViewModel) : (FTSMeshQrCodeOnboardingErrorEvent) -> Unit {

    override fun invoke(event: FTSMeshQrCodeOnboardingErrorEvent) {
        viewModel.onEvent(event)
    }
}
