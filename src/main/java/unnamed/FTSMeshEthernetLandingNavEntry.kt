/*
 * Shows the mesh Ethernet landing step, with state from a Hilt view model scoped to this back
 * stack entry.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing.FTSMeshEthernetLandingScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing.FTSMeshEthernetLandingViewModel

object FTSMeshEthernetLandingNavEntry {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        val viewModel: FTSMeshEthernetLandingViewModel =
            hiltViewModel()

        // State is collected only while the lifecycle is at least STARTED. Every screen event goes
        // unchanged to the view model, so nothing is routed here.
        FTSMeshEthernetLandingScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent
        )
    }
}
