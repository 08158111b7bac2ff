/*
 * Hosts placement guide step 4 in the same way. It gets that step's Hilt view model, turns its
 * state flow into Compose state for the screen and passes the view model's onEvent as the screen's
 * only event handler.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step4.MeshTroubleshootPlacementGuideStep4Screen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step4.MeshTroubleshootPlacementGuideStep4ViewModel

object MeshTroubleshootPlacementGuideStep4Destination {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val viewModel: MeshTroubleshootPlacementGuideStep4ViewModel =
            hiltViewModel()

        // Collection runs only while the lifecycle is at least STARTED, so the screen shows the
        // latest state whenever it becomes visible again.
        val state by viewModel.state.collectAsStateWithLifecycle()

        MeshTroubleshootPlacementGuideStep4Screen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
