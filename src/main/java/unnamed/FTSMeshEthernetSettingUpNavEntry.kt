/*
 * Navigation destination for the ethernet setting-up step: it gets the Hilt-scoped view model,
 * observes its state with lifecycle awareness, and renders the screen with every event passed
 * straight to the view model.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up.FTSMeshEthernetSettingUpScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up.FTSMeshEthernetSettingUpViewModel

object FTSMeshEthernetSettingUpNavEntry {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val vm = hiltViewModel<FTSMeshEthernetSettingUpViewModel>()
        // Collection pauses while the lifecycle is below STARTED, so the screen holds the last
        // collected state.
        val uiState by vm.state.collectAsStateWithLifecycle()

        FTSMeshEthernetSettingUpScreen(
            state = uiState,
            onEvent = vm::onEvent
        )
    }
}
