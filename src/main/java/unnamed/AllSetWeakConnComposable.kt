/*
 * Wires one navigation destination: the Hilt-provided ViewModel supplies state to
 * MeshTroubleshootAllSetWeakConnScreen, and the screen sends user events back through onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection.MeshTroubleshootAllSetWeakConnScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_weak_connection.MeshTroubleshootAllSetWeakConnViewModel

@Composable
internal fun AllSetWeakConnComposable(
    backStackEntry: NavBackStackEntry
) {
    val viewModel = hiltViewModel<MeshTroubleshootAllSetWeakConnViewModel>()
    // Reading value makes each newly emitted state recompose the screen, and collection pauses
    // while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle().value
    MeshTroubleshootAllSetWeakConnScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
