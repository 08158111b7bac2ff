package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.mesh_details.HSIMeshDetailScreen
import com.meldalio.tworld.hsi.devices.mesh_details.HSIMeshDetailViewModel

@Composable
fun HSIMeshDetailNavEntry(
    it: NavBackStackEntry,
){
    val meshViewModel: HSIMeshDetailViewModel = hiltViewModel()
    val state by meshViewModel.state.collectAsStateWithLifecycle()

    // Devices and the router id do not come through state; they are read directly from the view
    // model each time this entry recomposes.
    HSIMeshDetailScreen(
        state = state,
        onEvent = meshViewModel::onEvent,
        connectedDevicesUIComponent = meshViewModel.mConnectDevices,
        routerUniqueId = meshViewModel.holder.routerUniqueId
    )
}
