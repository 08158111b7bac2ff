/*
 * Builds the QR code capture destination. It takes the view model store owner from composition and
 * gets the Hilt view model scoped to that owner. It then gives the screen an event handler
 * wrapping that view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.capture_qr_code.FTSMeshCaptureQRCodeViewModel

public object CaptureQRCodeRoute {
    @Composable
    public operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // Throws IllegalStateException with this message when composition provides no owner, so no
        // view model is created without a scope.
        val localOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The same owner returns the same instance on every recomposition.
        val viewModel = hiltViewModel<FTSMeshCaptureQRCodeViewModel>(localOwner)
        viewModel.state.collectAsStateWithLifecycle()
        FTSMeshCaptureQRCodeScreen(CaptureQRCodeEventHandler(viewModel))
    }
}
