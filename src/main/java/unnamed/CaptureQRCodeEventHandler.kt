/*
 * Wraps the capture view model as a plain function of screen events, so each event reaches the
 * view model's onEvent unchanged.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeScreenEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeViewModel

internal data class CaptureQRCodeEventHandler(private val viewModel: FTSMeshCaptureQRCodeViewModel) : (FTSMeshCaptureQRCodeScreenEvent) -> Unit {

    override fun invoke(event: FTSMeshCaptureQRCodeScreenEvent) {
        viewModel.onEvent(event)
    }
}
