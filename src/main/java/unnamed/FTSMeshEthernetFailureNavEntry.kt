package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.createHiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure.FTSMeshEthernetFailureScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure.FTSMeshEthernetFailureViewModel

/**
 * Fails with IllegalStateException when no ViewModelStoreOwner is provided in composition, before
 * any factory or view model is built.
 */
val FTSMeshEthernetFailureNavEntry: @Composable (NavBackStackEntry) -> Unit = {
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val factory = createHiltViewModelFactory(viewModelStoreOwner)
    val creationCallback = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        // The owner's default extras are passed on only when it exposes them through
        // HasDefaultViewModelProviderFactory.
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        // Any other owner gets empty extras rather than null.
        CreationExtras.Empty
    }
    val viewModel = ComposeHelpers.createViewModel(
        FTSMeshEthernetFailureViewModel::class.java,
        viewModelStoreOwner,
        factory,
        creationCallback
    ) as FTSMeshEthernetFailureViewModel
    val state by viewModel.state.collectAsStateWithLifecycle()
    FTSMeshEthernetFailureScreen(state, viewModel::onEvent)
}
