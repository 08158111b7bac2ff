package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error.FTSMeshQrCodeOnboardingErrorEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.onboarding_error.FTSMeshQrCodeOnboardingErrorViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Behaves as a one-argument reference to onEvent bound to this view model; equal to any handler
 * over the same view model.
 */
internal class OnboardingErrorEventHandler(viewModel: FTSMeshQrCodeOnboardingErrorViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        FTSMeshQrCodeOnboardingErrorViewModel::class.java,
        "onEvent",
        "onEvent(Lcom/meldalio/tworld/hsi/first_time_setup/mesh/qrcode/onboarding_error/FTSMeshQrCodeOnboardingErrorEvent;)V",
        0
    ),
    Function1<FTSMeshQrCodeOnboardingErrorEvent, Unit> {

    /**
     * The cast holds because receiver is the constructor's view model.
     */
    public override operator fun invoke(event: FTSMeshQrCodeOnboardingErrorEvent) {
        (receiver as FTSMeshQrCodeOnboardingErrorViewModel).onEvent(event)
    }
}
