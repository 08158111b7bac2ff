/*
 * Shows the mesh QR code communicating-error screen: a Hilt view model supplies state that is
 * collected and passed to the screen, and screen events go back to the view model's onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.communicating_error.FTSMeshQrCodeCommunicatingErrorViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.qrcode.communicating_error.FTSMeshQrCodeQrCodeCommunicatingScreen

object FTSMeshQrCodeCommunicatingErrorDestination {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val viewModel: FTSMeshQrCodeCommunicatingErrorViewModel =
            hiltViewModel()

        // Collection pauses while the lifecycle is below STARTED, and each new state value
        // recomposes the screen.
        val state by viewModel.state.collectAsStateWithLifecycle()

        FTSMeshQrCodeQrCodeCommunicatingScreen(state = state, onEvent = viewModel::onEvent)
    }
}
