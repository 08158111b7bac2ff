/*
 * Renders step 1 of the placement guide for a navigation destination. The step's view model comes
 * from Hilt through the current view model store owner, and its state flow is collected only while
 * the lifecycle is at least started.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1.MeshTroubleshootPlacementGuideStep1Screen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1.MeshTroubleshootPlacementGuideStep1ViewModel

/**
 * Fails with IllegalStateException if the composition provides no view model store owner.
 */
val MeshTroubleshootPlacementGuideStep1NavEntry: @Composable (NavBackStackEntry) -> Unit = {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel = hiltViewModel<MeshTroubleshootPlacementGuideStep1ViewModel>(viewModelStoreOwner)
    MeshTroubleshootPlacementGuideStep1Screen(
        viewModel.state.collectAsStateWithLifecycle().value, viewModel::onEvent
    )
}
