/*
 * Shows the mesh access point name step by pairing its screen with a Hilt view model and routing
 * the screen's events. The view model's state flow feeds the screen. Name edits go to the view
 * model. Back, continue and skip are handled here through the view model's navigation manager,
 * without passing through onEvent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name.FTSMeshAccessPointNameEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name.FTSMeshAccessPointNameScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_name.FTSMeshAccessPointNameViewModel

object FTSMeshAccessPointNameNavEntry {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // By default hiltViewModel scopes the instance to the current back stack entry. The same
        // view model then survives recomposition while this destination stays on the stack.
        val viewModel: FTSMeshAccessPointNameViewModel =
            hiltViewModel()

        // Reading value makes this composable recompose whenever the view model emits a new state.
        FTSMeshAccessPointNameScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = { event ->
                when (event) {
                    is FTSMeshAccessPointNameEvent.OnAccessPointNameChanged -> {
                        viewModel.onEvent(event)
                    }

                    FTSMeshAccessPointNameEvent.OnBackClicked -> {
                        // navigateToRoot sends navigate_up, so back goes one screen up.
                        viewModel.navigationManager.navigateToRoot()
                    }

                    FTSMeshAccessPointNameEvent.OnContinueClicked -> {
                        viewModel.navigationManager.navigateToRoute("mesh_finish_setup")
                    }

                    FTSMeshAccessPointNameEvent.OnSkipClicked -> {
                        // Skip takes the same finish-setup route as continue, so both buttons lead
                        // to one next screen.
                        viewModel.navigationManager.navigateToRoute("mesh_finish_setup")
                    }
                }
            }
        )
    }
}
