/*
 * Builds the configuring-error destination. It takes the view model store owner from composition,
 * gets the Hilt view model scoped to it, and renders the screen. The screen gets the latest state
 * and a handler that sends its events back to that view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error.FTSMeshQrCodeQrCodeConfiguringScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.configuring_error.FTSMeshQrCodeConfiguringErrorViewModel

public object ConfiguringErrorRoute {
    @Composable
    public operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Fails with IllegalStateException when no owner is in composition.
        val localOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel = hiltViewModel<FTSMeshQrCodeConfiguringErrorViewModel>(localOwner)
        // Collection runs only while the lifecycle is at least STARTED, and each new state value
        // recomposes the screen with it.
        FTSMeshQrCodeQrCodeConfiguringScreen(
            viewModel.state.collectAsStateWithLifecycle().value,
            ConfiguringErrorEventHandler(viewModel)
        )
    }
}
