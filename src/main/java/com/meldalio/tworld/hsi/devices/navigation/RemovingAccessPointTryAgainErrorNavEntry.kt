/*
 * Binds the try-again error screen for access point removal to its Hilt view model, passing
 * collected state down and routing each screen event to onEvent.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen.RemovingAccessPointTryAgainErrorScreen
import com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen.RemovingAccessPointTryAgainErrorrViewModel

@Composable
fun RemovingAccessPointTryAgainErrorNavEntry(
    it: NavBackStackEntry,
){
    // Resolved through Hilt for the current view model store owner, so the same instance is kept
    // across recompositions.
    val vm : RemovingAccessPointTryAgainErrorrViewModel = hiltViewModel()
    val state by vm.state.collectAsStateWithLifecycle()
    RemovingAccessPointTryAgainErrorScreen(state, onEvent = vm::onEvent)
}
