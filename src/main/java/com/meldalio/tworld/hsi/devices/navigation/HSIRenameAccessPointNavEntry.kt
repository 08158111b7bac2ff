/*
 * Binds the rename access point destination to its Hilt view model: state flows down to the
 * screen, and the screen's events flow back to the view model's onEvent.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point.HSIRenameAccessPointScreen
import com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point.HSIRenameAccessPointViewModel

@Composable
fun HSIRenameAccessPointNavEntry(
    it: NavBackStackEntry,
){
    // hiltViewModel returns the same instance for this owner on every recomposition.
    val viewModel : HSIRenameAccessPointViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    HSIRenameAccessPointScreen(state, onEvent = viewModel::onEvent)
}
