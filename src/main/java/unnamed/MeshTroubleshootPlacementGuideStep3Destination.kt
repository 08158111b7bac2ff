/*
 * Hosts placement guide step 3 as a navigation destination. It gets the step's Hilt view model,
 * collects its state flow into Compose state, renders the screen and routes every screen event
 * back to onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3.MeshTroubleshootPlacementGuideStep3Screen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3.MeshTroubleshootPlacementGuideStep3ViewModel

object MeshTroubleshootPlacementGuideStep3Destination {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val viewModel: MeshTroubleshootPlacementGuideStep3ViewModel =
            hiltViewModel()

        // Lifecycle-aware collection stops while the lifecycle is below STARTED, and reading state
        // through the delegate recomposes on each emission.
        val state by viewModel.state.collectAsStateWithLifecycle()

        MeshTroubleshootPlacementGuideStep3Screen(
            state = state,
            onEvent = viewModel::onEvent
        )
    }
}
