/*
 * Shows the troubleshooting all-set success screen and handles its Done event. The click is first
 * reported through the view model's tracking call, and then the flow leaves this screen through a
 * navigation command.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot.MeshTroubleshootAllSetSuccessEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot.MeshTroubleshootAllSetSuccessScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot.MeshTroubleshootAllSetSuccessViewModel
import com.valsaro.core.navigation.NavigationBase

object MeshTroubleshootAllSetSuccessDestination {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: MeshTroubleshootAllSetSuccessViewModel = hiltViewModel()
        val state by viewModel.state.collectAsStateWithLifecycle()

        // The trailing lambda is the screen's event callback, and the when handles only
        // OnDoneClicked, so this destination reacts to no other event.
        MeshTroubleshootAllSetSuccessScreen(state = state) { event ->
            when (event) {
                MeshTroubleshootAllSetSuccessEvent.OnDoneClicked -> {
                    viewModel.trackEvent(
                        eventAction = "Troubleshooting Access Point Done",
                        attrAction = "Button Click",
                        attrLabel = "Done",
                        otherAttrs = mapOf("sub_category" to "Troubleshoot Access Point")
                    )
                    // Navigation runs after tracking. The pop target comes from the shared
                    // troubleshoot delegate's troubleshootTitle, which is passed with both flags
                    // false to popBackstackWithNav, and the resulting command goes to the
                    // navigation manager.
                    viewModel.navigationManager.dispatchCommand(
                        NavigationBase.popBackstackWithNav(viewModel.meshTroubleshootDelegate.troubleshootTitle, false, false)
                    )
                }
            }
        }
    }
}
