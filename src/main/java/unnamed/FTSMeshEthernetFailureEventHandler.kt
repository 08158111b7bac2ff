/*
 * Wraps the ethernet failure view model as a plain event callback: calling it forwards each event
 * unchanged to the view model's onEvent.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure.FTSMeshEthernetFailureEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure.FTSMeshEthernetFailureViewModel

class FTSMeshEthernetFailureEventHandler(
    private val viewModel: FTSMeshEthernetFailureViewModel
) : (FTSMeshEthernetFailureEvent) -> Unit {
    override fun invoke(event: FTSMeshEthernetFailureEvent) {
        viewModel.onEvent(event)
    }
}
