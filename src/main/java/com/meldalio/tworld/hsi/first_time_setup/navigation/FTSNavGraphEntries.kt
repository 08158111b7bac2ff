package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed.FTSBluetoothConnectionFailedEvent
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed.FTSBluetoothConnectionFailedScreen
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_failed.FTSBluetoothConnectionFailedViewModel
import com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway.FTSConnectingToGatewayScreen
import com.meldalio.tworld.hsi.first_time_setup.connecting_to_gateway.FTSConnectingToGatewayViewModel
import com.meldalio.tworld.hsi.first_time_setup.wifi_permission.FTSWifiPermissionEvent
import com.meldalio.tworld.hsi.first_time_setup.wifi_permission.FTSWifiPermissionScreen
import com.meldalio.tworld.hsi.first_time_setup.wifi_permission.FTSWifiPermissionViewModel

/** Bluetooth failed: Next falls back to the Wi-Fi path, as a denied Bluetooth permission does. */
@Composable
internal fun BluetoothConnectionFailedScreenEntry(entry: NavBackStackEntry) {
    val viewModel: FTSBluetoothConnectionFailedViewModel = hiltViewModel()
    FTSBluetoothConnectionFailedScreen { event ->
        if (event == FTSBluetoothConnectionFailedEvent.OnNextButtonClicked) {
            viewModel.navigationManager.navigateToRoute("fts_wifi_permission")
        }
    }
}

/** Wi-Fi permission: Next goes on to connecting to the gateway over Wi-Fi. */
@Composable
internal fun FTSWifiPermissionScreenEntry(entry: NavBackStackEntry) {
    val viewModel: FTSWifiPermissionViewModel = hiltViewModel()
    FTSWifiPermissionScreen { event ->
        if (event == FTSWifiPermissionEvent.OnNextClicked) {
            viewModel.navigationManager.navigateToRoute("fts_connecting_to_gateway")
        }
    }
}

@Composable
internal fun ConnectingToGatewayScreenEntry(entry: NavBackStackEntry) {
    val viewModel: FTSConnectingToGatewayViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    FTSConnectingToGatewayScreen(state)
}
