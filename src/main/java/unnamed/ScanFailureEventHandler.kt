/*
 * Turns the scan-failure view model into a function of screen events. Each event is passed to
 * onEvent unchanged.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure.FTSMeshScanQrCodeFailureEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure.FTSMeshScanQrCodeFailureViewModel

internal data class ScanFailureEventHandler(private val viewModel: FTSMeshScanQrCodeFailureViewModel) : (FTSMeshScanQrCodeFailureEvent) -> Unit {

    override fun invoke(event: FTSMeshScanQrCodeFailureEvent) {
        viewModel.onEvent(event)
    }
}
