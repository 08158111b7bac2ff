/*
 * Connects MenuItemsScreen to a Hilt-injected MenuItemsViewModel for this destination: state is
 * collected from the ViewModel and every screen event is forwarded to its onEvent.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsScreen
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsViewModel

object ProfileNavGraphRoute8 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {

        val viewModel: MenuItemsViewModel = hiltViewModel()
        val state = viewModel.state.collectAsState().value
        // Both arguments come from the one ViewModel instance, so the rendered state and the event
        // handler belong together.
        MenuItemsScreen(
            state = state, onEvent = viewModel::onEvent
        )
    }
}
