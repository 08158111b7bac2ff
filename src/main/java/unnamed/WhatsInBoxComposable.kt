/*
 * Hosts FTSMeshWhatsInBoxScreen as a destination, rendering FTSMeshWhatsInBoxViewModel's state and
 * routing screen events back to its onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox.FTSMeshWhatsInBoxScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox.FTSMeshWhatsInBoxViewModel

@Composable
internal fun WhatsInBoxComposable(
    backStackEntry: NavBackStackEntry,
) {
    // hiltViewModel returns the same instance on each recomposition for this back stack entry, so
    // state is not reset.
    val viewModel = hiltViewModel<FTSMeshWhatsInBoxViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle().value
    FTSMeshWhatsInBoxScreen(
        state = state,
        onEvent = viewModel::onEvent
    )
}
