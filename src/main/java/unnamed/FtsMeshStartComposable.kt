/*
 * Connects FTSMeshStartScreen to FTSMeshStartViewModel in a loop: the ViewModel's state drives the
 * screen, and screen events return through onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.start.FTSMeshStartScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.start.FTSMeshStartViewModel

@Composable
internal fun FtsMeshStartComposable(
    backStackEntry: NavBackStackEntry
) {
    val viewModel = hiltViewModel<FTSMeshStartViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle().value

    // Passing a method reference gives the screen a plain callback without depending on the
    // ViewModel type.
    FTSMeshStartScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
