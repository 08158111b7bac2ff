/*
 * Shows the placement guide landing screen for a navigation destination. Its view model comes from
 * Hilt and is scoped to the current view model store owner. The screen gets the latest collected
 * state and sends user events back through onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start.MeshTroubleshootPlacementGuideLandingScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start.MeshTroubleshootPlacementGuideLandingViewModel

/**
 * Reading .value during composition subscribes this entry, so each new state recomposes the
 * screen.
 */
val MeshTroubleshootPlacementGuideLandingNavEntry: @Composable (NavBackStackEntry) -> Unit = {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel = hiltViewModel<MeshTroubleshootPlacementGuideLandingViewModel>(viewModelStoreOwner)
    MeshTroubleshootPlacementGuideLandingScreen(
        viewModel.state.collectAsStateWithLifecycle().value, viewModel::onEvent
    )
}
