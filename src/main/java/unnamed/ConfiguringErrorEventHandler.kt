/*
 * Turns the configuring-error view model into a function of screen events. Each event goes
 * straight to onEvent, and handlers over one view model compare equal as data classes.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error.FTSMeshQrCodeConfiguringErrorEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error.FTSMeshQrCodeConfiguringErrorViewModel

internal data class ConfiguringErrorEventHandler(private val viewModel: FTSMeshQrCodeConfiguringErrorViewModel) : (FTSMeshQrCodeConfiguringErrorEvent) -> Unit {

    override fun invoke(event: FTSMeshQrCodeConfiguringErrorEvent) {
        viewModel.onEvent(event)
    }
}
