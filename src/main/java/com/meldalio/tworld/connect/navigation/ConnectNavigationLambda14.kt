/*
 * Hosts the screen for setting a Kids Watch virtual boundary radius by resolving a Hilt
 * KwAddVirtualBoundaryRadiusViewModel, collecting its state with lifecycle awareness and rendering
 * kwAddVirtualBoundaryRadiusScreen with it.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.KwAddVirtualBoundaryRadiusViewModel
import com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius.kwAddVirtualBoundaryRadiusScreen

/**
 * Screen to Add Radius to Virtual Boundary (Kids Watch)
 */
class ConnectNavigationLambda14 {
    @Composable
    fun invoke(navBackStackEntry: NavBackStackEntry) {
        val viewModel = hiltViewModel<KwAddVirtualBoundaryRadiusViewModel>()
        // Collection stops while the lifecycle is below STARTED and resumes afterwards, so
        // viewState holds the latest emitted value when the screen is visible.
        val viewState by viewModel.state.collectAsStateWithLifecycle()
        // The entry's arguments Bundle is forwarded unchanged as bundle and may be null.
        kwAddVirtualBoundaryRadiusScreen(
            viewModel = viewModel,
            viewState = viewState,
            bundle = navBackStackEntry.arguments
        )
    }
}
