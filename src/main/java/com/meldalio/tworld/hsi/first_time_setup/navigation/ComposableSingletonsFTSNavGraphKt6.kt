/*
 * Hosts the Bluetooth permission step of first-time setup. It gets a Hilt view model and collects
 * its state. The screen receives only an event callback. The permission outcome picks the next
 * step: a grant leads to the gateway connection route with a Bluetooth flag, and a denial leads to
 * the Wi-Fi permission route. The remaining events only send analytics through trackEvent.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionEvent
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionScreen
import com.meldalio.tworld.hsi.first_time_setup.bluetooth_permission.FTSBluetoothPermissionViewModel

/** Destination content for the Bluetooth permission step; the permission result decides the next route. */
internal val ftsBluetoothPermissionDestination: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel: FTSBluetoothPermissionViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    FTSBluetoothPermissionScreen { event: FTSBluetoothPermissionEvent ->
        if (event == FTSBluetoothPermissionEvent.OnBluetoothPermissionAsked) {
            // Asking for the permission is recorded as a screen view, not a button click.
            viewModel.trackEvent("GW Bluetooth Permission Pending", "Screen", "Bluetooth Permission")
        } else if (event == FTSBluetoothPermissionEvent.OnBluetoothPermissionGranted) {
            viewModel.trackEvent("GW Bluetooth Permission Granted", "Button Click", "Bluetooth Permission")
            // isForBluetooth=true is passed as a query argument inside the route string given to
            // navigateToRoute.
            viewModel.navigationManager.navigateToRoute("fts_connecting_to_gateway?isForBluetooth=true")
        } else if (event == FTSBluetoothPermissionEvent.OnBluetoothPermissionDenied) {
            viewModel.trackEvent("GW Bluetooth Permission Denied", "Button Click", "Bluetooth Permission")
            // A denial does not stop setup. It moves on to the Wi-Fi permission step, the same
            // route the upgrade step's No button uses.
            viewModel.navigationManager.navigateToRoute("fts_wifi_permission")
        } else if (event == FTSBluetoothPermissionEvent.OnNextButtonClicked) {
            // Next only tracks here. Navigation in this step comes from the grant and denial
            // events.
            viewModel.trackEvent("Bluetooth Check Passed Proceed", "Button Click", "Next")
        } else if (event == FTSBluetoothPermissionEvent.OnWhatsBluetoothClicked) {
            viewModel.trackEvent("About GW Bluetooth Check", "Button Click", "What's Bluetooth")
            // What's Bluetooth records two events: the click and a screen view of the explanation.
            viewModel.trackEvent("About Bluetooth", "Screen", "What's Bluetooth")
        } else if (event == FTSBluetoothPermissionEvent.OnGotItClicked) {
            viewModel.trackEvent("About Bluetooth", "Button Click", "Got It")
        } else if (event == FTSBluetoothPermissionEvent.OnHelpClicked) {
            viewModel.trackEvent("GW Bluetooth Check Help", "Button Click", "Help")
        }
    }
}
