/*
 * Turns the Wi-Fi access point view model into a function of screen events. Each event is
 * forwarded to onEvent unchanged.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointViewModel

internal data class WifiAccessPointEventHandler(private val viewModel: FTSMeshWifiAccessPointViewModel) : (FTSMeshWifiAccessPointEvent) -> Unit {

    override fun invoke(event: FTSMeshWifiAccessPointEvent) {
        viewModel.onEvent(event)
    }
}
