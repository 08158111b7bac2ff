/*
 * Shows the screen for naming a virtual boundary when its route is opened, handing the screen a
 * Hilt-provided view model and the state observed from it.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen.KwAddEditVirtualBoundaryNameScreen
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen.KwAddEditVirtualBoundaryNameViewModel

internal object ConnectNavigationDestination15 {

    @Composable
    fun invoke(it: NavBackStackEntry) {
        // hiltViewModel keeps one instance per back stack entry, so it survives recomposition and
        // is cleared when the entry is popped.
        val kwAddEditVirtualBoundaryNameViewModel = hiltViewModel<KwAddEditVirtualBoundaryNameViewModel>()
        val state by kwAddEditVirtualBoundaryNameViewModel.state.collectAsStateWithLifecycle()
        KwAddEditVirtualBoundaryNameScreen(kwAddEditVirtualBoundaryNameViewModel, state)
    }
}
