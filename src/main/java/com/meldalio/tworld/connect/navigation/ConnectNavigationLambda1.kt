/*
 * Shows the Connect tab's main map screen, giving ConnectMainScreen a ConnectMapViewModel obtained
 * through Hilt.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.map.ConnectMainScreen
import com.meldalio.tworld.connect.map.ConnectMapViewModel

/**
 * Connect Tab Main Screen
 */
class ConnectNavigationLambda1 {
    @Composable
    fun invoke(navBackStackEntry: NavBackStackEntry) {
        // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so recompositions
        // reuse one view model.
        val mapViewModel = hiltViewModel<ConnectMapViewModel>()
        ConnectMainScreen(viewModel = mapViewModel)
    }
}
