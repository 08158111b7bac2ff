/*
 * Renders step 2 of the placement guide in the same way as the other entries: a Hilt view model
 * tied to the current store owner supplies the state, and the screen's events go back to that
 * model's onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2.MeshTroubleshootPlacementGuideStep2Screen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2.MeshTroubleshootPlacementGuideStep2ViewModel

/**
 * For one store owner, hiltViewModel returns the same instance on each recomposition, so the
 * step's state survives recomposition.
 */
val MeshTroubleshootPlacementGuideStep2NavEntry: @Composable (NavBackStackEntry) -> Unit = {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel = hiltViewModel<MeshTroubleshootPlacementGuideStep2ViewModel>(viewModelStoreOwner)
    MeshTroubleshootPlacementGuideStep2Screen(
        viewModel.state.collectAsStateWithLifecycle().value, viewModel::onEvent
    )
}
