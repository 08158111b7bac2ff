/*
 * Shows the mesh finish-setup step, the destination that continue and skip lead to from the access
 * point name step.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup.FTSMeshFinishSetupScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup.FTSMeshFinishSetupViewModel

object FTSMeshFinishSetupNavEntry {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Scoped to this back stack entry, so popping the destination clears the view model.
        val viewModel: FTSMeshFinishSetupViewModel = hiltViewModel()

        // Each event is forwarded untouched to onEvent.
        FTSMeshFinishSetupScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = viewModel::onEvent
        )
    }

}
