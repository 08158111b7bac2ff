/*
 * Shows the mesh Wi-Fi access point step by handing the screen the state of a Hilt view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointViewModel

object FTSMeshWifiAccessPointNavEntry {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // The view model lives as long as this back stack entry, across recompositions.
        val viewModel: FTSMeshWifiAccessPointViewModel =
            hiltViewModel()

        // State collection pauses below STARTED. All events go straight to the view model's
        // onEvent, with no handling here.
        FTSMeshWifiAccessPointScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent
        )
    }
}
