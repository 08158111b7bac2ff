package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error.FTSMeshQrCodeConfiguringErrorEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error.FTSMeshQrCodeConfiguringErrorViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Behaves as a one-argument reference to onEvent bound to this view model; equal to any handler
 * over the same view model.
 */
internal class ConfiguringErrorEventHandler(viewModel: FTSMeshQrCodeConfiguringErrorViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        FTSMeshQrCodeConfiguringErrorViewModel::class.java,
        "onEvent",
        "onEvent(Lcom/meldalio/tworld/hsi/first_time_setup/mesh/qrcode/configuring_error/FTSMeshQrCodeConfiguringErrorEvent;)V",
        0
    ),
    Function1<FTSMeshQrCodeConfiguringErrorEvent, Unit> {

    /**
     * The cast holds because receiver is the constructor's view model.
     */
    public override operator fun invoke(event: FTSMeshQrCodeConfiguringErrorEvent) {
        (receiver as FTSMeshQrCodeConfiguringErrorViewModel).onEvent(event)
    }
}
