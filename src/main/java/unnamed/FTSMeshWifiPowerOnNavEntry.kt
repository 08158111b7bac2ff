/*
 * Shows the mesh Wi-Fi power-on step, with state from a Hilt view model scoped to this back stack
 * entry.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.power_on.FTSMeshWifiPowerOnScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.power_on.FTSMeshWifiPowerOnViewModel

object FTSMeshWifiPowerOnNavEntry {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: FTSMeshWifiPowerOnViewModel = hiltViewModel()

        // The screen recomposes on each new state, and every event it raises is passed unchanged
        // to onEvent.
        FTSMeshWifiPowerOnScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent
        )
    }
}
