package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.gateway_details.HSIGatewayDetailScreen
import com.meldalio.tworld.hsi.devices.gateway_details.HSIGatewayDetailViewModel

@Composable
fun HSIGatewayDetailNavEntry(
    it: NavBackStackEntry,
) {

    val gatewayViewModel: HSIGatewayDetailViewModel = hiltViewModel()
    val state by gatewayViewModel.state.collectAsStateWithLifecycle()

    // The router id and connected devices are read from the view model on every
    // recomposition, outside the lifecycle-aware state collected above.
    HSIGatewayDetailScreen(
        state = state,
        routerUniqueId = gatewayViewModel.holder.routerUniqueId,
        connectedDevicesUIComponent = gatewayViewModel.mConnectDevices,
        onEvent = gatewayViewModel::onEvent
    )
}
