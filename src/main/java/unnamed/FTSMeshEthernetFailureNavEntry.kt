/*
 * Connects a navigation destination to the ethernet-failure screen: it gets the Hilt view model,
 * collects its state only while the lifecycle is started, and passes that state and the model's
 * onEvent to the screen.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure.FTSMeshEthernetFailureScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure.FTSMeshEthernetFailureViewModel

/**
 * Fails with IllegalStateException when the composition provides no view model store owner.
 */
val FTSMeshEthernetFailureNavEntry: @Composable (NavBackStackEntry) -> Unit = {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModel = hiltViewModel<FTSMeshEthernetFailureViewModel>(viewModelStoreOwner)
    val state by viewModel.state.collectAsStateWithLifecycle()
    FTSMeshEthernetFailureScreen(state, viewModel::onEvent)
}
