/*
 * Shows the group-creation screen and hands it only a Hilt view model. Unlike the other
 * destinations here, it collects no state and passes no arguments.
 */
package com.meldalio.tworld.connect.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.connect.group.CreateGroupScreen
import com.meldalio.tworld.connect.group.CreateGroupViewModel

internal object ConnectNavigationComposable4 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        CreateGroupScreen(
            viewModel = hiltViewModel<CreateGroupViewModel>()
        )
    }
}
