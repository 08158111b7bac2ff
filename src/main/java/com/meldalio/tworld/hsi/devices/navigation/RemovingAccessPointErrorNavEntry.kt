/*
 * Shows the error raised while removing an access point, using collected state for display; both
 * cancel and got it log their own analytics event and then return to mesh details.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen.RemovingAccessPointErrorEvent
import com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen.RemovingAccessPointErrorScreen
import com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen.RemovingAccessPointErrorViewModel

@Composable
fun RemovingAccessPointErrorNavEntry(
    it: NavBackStackEntry,
){
    val vm : RemovingAccessPointErrorViewModel = hiltViewModel()
    val state by vm.state.collectAsStateWithLifecycle()
    RemovingAccessPointErrorScreen(state) {
        // Here it is the screen event, which shadows the back stack entry parameter.
        when (it) {
            RemovingAccessPointErrorEvent.OnCancelClicked -> {
                // The analytics call comes first and navigation second; only the event name and
                // label differ between the two branches.
                vm.trackEvent("Error While Reaching Servers Cancel Click", "Button Click", "Cancel")
                vm.navigateToMeshDetails()
            }

            RemovingAccessPointErrorEvent.OnGotItClicked -> {
                vm.trackEvent("Error While Reaching Servers Got It Click", "Button Click", "Got It")
                vm.navigateToMeshDetails()
            }
        }
    }
}
