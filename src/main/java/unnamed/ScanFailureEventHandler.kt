package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure.FTSMeshScanQrCodeFailureEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure.FTSMeshScanQrCodeFailureViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Behaves as a one-argument reference to onEvent bound to this view model; handlers built over the
 * same view model compare equal.
 */
internal class ScanFailureEventHandler(viewModel: FTSMeshScanQrCodeFailureViewModel) :
    FunctionReferenceImpl(
        1,
        viewModel,
        FTSMeshScanQrCodeFailureViewModel::class.java,
        "onEvent",
        "onEvent(Lcom/meldalio/tworld/hsi/first_time_setup/mesh/qrcode/scan_failure/FTSMeshScanQrCodeFailureEvent;)V",
        0
    ),
    Function1<FTSMeshScanQrCodeFailureEvent, Unit> {

    public override operator fun invoke(event: FTSMeshScanQrCodeFailureEvent) {
        (receiver as FTSMeshScanQrCodeFailureViewModel).onEvent(event)
    }
}
