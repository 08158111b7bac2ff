/*
 * Shows the menu items screen for a navigation entry, feeding it the state of a Hilt-provided
 * MenuItemsViewModel and sending its events back to that same ViewModel.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsScreen
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsViewModel

object ProfileNavGraphRoute5 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {

        val viewModel: MenuItemsViewModel = hiltViewModel()
        // Reading value during composition makes each new state emission recompose this function
        // with the latest value.
        val state = viewModel.state.collectAsState().value
        com.meldalio.tworld.metab.settings.menuItems.MenuItemsScreen(
            state = state, onEvent = viewModel::onEvent
        )
    }
}
