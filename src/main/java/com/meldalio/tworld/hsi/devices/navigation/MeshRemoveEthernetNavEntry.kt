/*
 * Shows the unplug-Ethernet step. On continue it records an analytics event and navigates to
 * factory reset with the view model's mesh id and flow, and it ignores every other event.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet.MeshRemoveEthernetEvent
import com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet.MeshRemoveEthernetScreen
import com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet.MeshRemoveEthernetViewModel

@Composable
fun MeshRemoveEthernetNavEntry(
    it: NavBackStackEntry,
){
    val vm : MeshRemoveEthernetViewModel = hiltViewModel()
    MeshRemoveEthernetScreen {
       // Here it is the screen event, which shadows the back stack entry parameter.
       when (it) {
            MeshRemoveEthernetEvent.OnContinueClicked -> {
                vm.trackEvent("Unplug Ethernet Cable Continue Click", "Button Click","Continue")
                // With meshServiceId 7 and meshFlow x, the route is
                // factoryResetAccessPoint?mesh_service_id=7&mesh_flow=x.
                vm.navigationManager.navigate("factoryResetAccessPoint?mesh_service_id=${vm.meshServiceId}&mesh_flow=${vm.meshFlow}")
            }
            else -> {}
        }
    }
}
