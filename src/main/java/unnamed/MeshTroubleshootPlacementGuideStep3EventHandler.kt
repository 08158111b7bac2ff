/*
 * Adapts the step 3 view model into a function type, so any event callback can be wired straight
 * to its onEvent.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3.MeshTroubleshootPlacementGuideStep3Event
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3.MeshTroubleshootPlacementGuideStep3ViewModel

internal class MeshTroubleshootPlacementGuideStep3EventHandler constructor(
    private val model: MeshTroubleshootPlacementGuideStep3ViewModel
) :
    (MeshTroubleshootPlacementGuideStep3Event) -> Unit {
    /**
     * Forwards each event unchanged, with no filtering.
     */
    override fun invoke(event: MeshTroubleshootPlacementGuideStep3Event) {
        model.onEvent(event)
    }
}
