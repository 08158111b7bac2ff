/*
 * Navigation destination for the gateway mesh setup steps screen. It collects the view model's
 * state and handles the screen's two events itself. Each event first records an analytics event
 * through the view model and then navigates through its navigation manager. Back returns to the
 * root, and the proceed button opens the inbox contents route.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start.FTSMeshSetupStepsEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start.FTSMeshSetupStepsScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start.FTSMeshSetupStepsViewModel

object FTSMeshSetupStepsNavEntry {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        val vm = hiltViewModel<FTSMeshSetupStepsViewModel>()
        val uiState by vm.state.collectAsStateWithLifecycle()

        FTSMeshSetupStepsScreen(
            state = uiState,
            onEvent = { event ->
                val navigationManager = vm.navigationManager
                when (event) {
                    is FTSMeshSetupStepsEvent.OnBackClicked -> {
                        vm.trackEvent(
                            eventAction = "Gateway Mesh Setup Flow Back",
                            attrAction = "Button Click",
                            attrLabel = "Back"
                        )

                        // Back changes no delegate state; it only leaves the flow.
                        navigationManager.navigateToRoot()
                    }
                    FTSMeshSetupStepsEvent.OnLetsGoClicked -> {
                        vm.trackEvent(
                            eventAction = "Gateway Mesh Setup Flow Proceed",
                            attrAction = "Button Click",
                            attrLabel = "Let Go"
                        )

                        // routerType is read from meshOnboardingDelegate and put into the same
                        // query-string route that the landing screen builds after No, so both
                        // paths reach the inbox contents with a router type.
                        navigationManager.navigateToRoute("fts_inbox_contents?routerType=${vm.meshOnboardingDelegate.routerType}")
                    }
                }
            }
        )
    }
}
