/*
 * Navigation destination for the ethernet placement step: it gets the Hilt-scoped view model,
 * observes its state with lifecycle awareness, and renders the screen with every event passed
 * straight to the view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement.FTSMeshEthernetPlacementScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement.FTSMeshEthernetPlacementViewModel

object FTSMeshEthernetPlacementNavEntry {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val vm = hiltViewModel<FTSMeshEthernetPlacementViewModel>()
        // Collection pauses while the lifecycle is below STARTED, so the screen holds the last
        // collected state.
        val uiState by vm.state.collectAsStateWithLifecycle()

        FTSMeshEthernetPlacementScreen(
            state = uiState,
            onEvent = vm::onEvent
        )
    }
}
