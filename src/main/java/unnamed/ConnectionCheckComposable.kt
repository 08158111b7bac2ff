/*
 * Renders MeshTroubleshootConnectionCheckViewModel's state with
 * MeshTroubleshootConnectionCheckScreen and routes that screen's events back to the ViewModel's
 * onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check.MeshTroubleshootConnectionCheckScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check.MeshTroubleshootConnectionCheckViewModel

@Composable
internal fun ConnectionCheckComposable(
    backStackEntry: NavBackStackEntry,
) {
    // Inside a NavHost, hiltViewModel scopes the instance to the current back stack entry, so it
    // survives recomposition and configuration changes.
    val viewModel = hiltViewModel<MeshTroubleshootConnectionCheckViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle().value
    MeshTroubleshootConnectionCheckScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
