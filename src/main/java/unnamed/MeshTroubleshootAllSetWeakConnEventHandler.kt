/*
 * Wraps the weak-connection view model as a plain function value, so code that expects a
 * (MeshTroubleshootAllSetWeakConnEvent) -> Unit callback can forward each event unchanged to
 * onEvent.
 */
package unnamed

import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection.MeshTroubleshootAllSetWeakConnEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection.MeshTroubleshootAllSetWeakConnViewModel

internal class MeshTroubleshootAllSetWeakConnEventHandler(
    private val viewModel: MeshTroubleshootAllSetWeakConnViewModel
) : (MeshTroubleshootAllSetWeakConnEvent) -> Unit {
    override fun invoke(event: MeshTroubleshootAllSetWeakConnEvent) {
        viewModel.onEvent(event)
    }
}
