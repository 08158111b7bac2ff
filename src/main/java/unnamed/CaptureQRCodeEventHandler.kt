package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeScreenEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Acts as a bound reference to onEvent with one parameter; handlers over the same view model
 * compare equal, so rebuilding one per recomposition still matches.
 */
internal class CaptureQRCodeEventHandler(viewModel: FTSMeshCaptureQRCodeViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        FTSMeshCaptureQRCodeViewModel::class.java,
        "onEvent",
        "onEvent(Lcom/meldalio/tworld/hsi/first_time_setup/mesh/qrcode/capture_qr_code/FTSMeshCaptureQRCodeScreenEvent;)V",
        0
    ),
    Function1<FTSMeshCaptureQRCodeScreenEvent, Unit> {

    public override operator fun invoke(event: FTSMeshCaptureQRCodeScreenEvent) {
        (receiver as FTSMeshCaptureQRCodeViewModel).onEvent(event)
    }
}
