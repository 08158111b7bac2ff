/*
 * Composable entry for one navigation destination that binds MenuItemsScreen to a
 * MenuItemsViewModel obtained from Hilt, passing collected state down and events up.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsScreen
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsViewModel

object ProfileNavGraphRoute7 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {

        val viewModel: MenuItemsViewModel = hiltViewModel()
        // collectAsState() with no initial value is the StateFlow overload, so the flow's current
        // value is shown on first composition.
        val state = viewModel.state.collectAsState().value
        MenuItemsScreen(
            state = state, onEvent = viewModel::onEvent
        )
    }
}
