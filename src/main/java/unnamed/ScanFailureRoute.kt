/*
 * Builds the scan-failure destination. It takes the view model store owner from composition, gets
 * the Hilt view model scoped to it, and renders the screen. The screen gets the latest state and a
 * handler that sends events back to that view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure.FTSMeshScanQrCodeFailureScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scan_failure.FTSMeshScanQrCodeFailureViewModel

public object ScanFailureRoute {
    @Composable
    public operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Fails with IllegalStateException when no owner is in composition.
        val localOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val viewModel = hiltViewModel<FTSMeshScanQrCodeFailureViewModel>(localOwner)
        // State is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes the screen.
        FTSMeshScanQrCodeFailureScreen(
            viewModel.state.collectAsStateWithLifecycle().value,
            ScanFailureEventHandler(viewModel)
        )
    }
}
