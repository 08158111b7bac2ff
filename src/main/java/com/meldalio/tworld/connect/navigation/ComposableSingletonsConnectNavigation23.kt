/*
 * Builds the step that chooses a virtual boundary's radius. The state is read with lifecycle
 * awareness. The screen also gets the back stack entry's arguments, a nullable bundle.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.AddVirtualBoundaryRadiusScreen
import com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius.AddVirtualBoundaryRadiusViewModel

/**
 * The view model is scoped to this back stack entry, so its state survives recomposition and
 * configuration changes while the destination stays on the stack.
 */
internal object AddVirtualBoundaryRadiusDestination {

    // Shows the screen for choosing the radius of a virtual boundary.
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: AddVirtualBoundaryRadiusViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        AddVirtualBoundaryRadiusScreen(viewModel, uiState, it.arguments)
    }
}
