/*
 * Builds the step that names a virtual boundary. It is wired like the radius step: a Hilt view
 * model, lifecycle-aware state and the entry's nullable arguments are handed to the screen.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.AddVirtualBoundaryNameScreen
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name.AddVirtualBoundaryNameViewModel

/**
 * Each visit to a new back stack entry creates a fresh view model, so a name entered earlier is
 * not kept once the entry leaves the stack.
 */
internal object AddVirtualBoundaryNameDestination {

    // Shows the screen for naming a virtual boundary.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: AddVirtualBoundaryNameViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        AddVirtualBoundaryNameScreen(viewModel, uiState, it.arguments)
    }
}
