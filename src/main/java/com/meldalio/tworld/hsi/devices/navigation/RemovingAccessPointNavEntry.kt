/*
 * Shows the removing access point progress screen from its Hilt view model's state; the screen
 * takes no event callback, so it sends no user actions back through this entry.
 */
package com.meldalio.tworld.hsi.devices.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.devices.removingaccesspoint.RemovingAccessPointScreen
import com.meldalio.tworld.hsi.devices.removingaccesspoint.RemovingAccessPointViewModel

@Composable
fun RemovingAccessPointNavEntry(
    it: NavBackStackEntry,
){
    val viewModel : RemovingAccessPointViewModel = hiltViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()

    RemovingAccessPointScreen(state)
}
