/*
 * Binds the device detail destination to its Hilt view model, passing collected state down to the
 * screen and sending the screen's events back through onEvent.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.details.HSIDeviceDetailScreen
import com.meldalio.tworld.hsi.devices.details.HSIDeviceDetailViewModel

@Composable
fun HSIDeviceDetailNavEntry(
    it: NavBackStackEntry,
){
        val mockViewModel: HSIDeviceDetailViewModel = hiltViewModel()

        // Collection pauses while the lifecycle is below started, so the screen keeps its last
        // value in the background.
        val mockState by mockViewModel.state.collectAsStateWithLifecycle()

        HSIDeviceDetailScreen(mockState, mockViewModel::onEvent)

}
