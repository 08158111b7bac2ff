/*
 * Hosts FTSMeshScanQrCodeScreen as a destination, feeding it state from FTSMeshScanQrCodeViewModel
 * and forwarding its events to that ViewModel's onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr.FTSMeshScanQrCodeScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.scanqr.FTSMeshScanQrCodeViewModel

@Composable
internal fun ScanQrCodeComposable(
    backStackEntry: NavBackStackEntry
) {
    val viewModel = hiltViewModel<FTSMeshScanQrCodeViewModel>()
    // Lifecycle-aware collection stops while the lifecycle is below STARTED, so no state is
    // collected in the background.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    FTSMeshScanQrCodeScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
