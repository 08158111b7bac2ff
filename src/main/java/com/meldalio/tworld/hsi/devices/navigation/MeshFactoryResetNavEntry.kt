/*
 * Binds the mesh factory reset destination to its Hilt view model, feeding lifecycle-collected
 * state to the screen and routing every screen event to onEvent.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.meshfactoryreset.MeshFactoryResetScreen
import com.meldalio.tworld.hsi.devices.meshfactoryreset.MeshFactoryResetViewModel

@Composable
fun MeshFactoryResetNavEntry(
    it: NavBackStackEntry,
){

    val viewModel: MeshFactoryResetViewModel = hiltViewModel()
    // Each new state value recomposes this entry and redraws the screen with that value.
    val state by viewModel.state.collectAsStateWithLifecycle()

    MeshFactoryResetScreen(state = state, onEvent = viewModel::onEvent)
}
