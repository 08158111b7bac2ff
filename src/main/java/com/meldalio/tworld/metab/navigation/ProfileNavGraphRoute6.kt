/*
 * A Hilt-injected MenuItemsViewModel supplies state to MenuItemsScreen, and the screen's events
 * return through the bound onEvent reference.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsScreen
import com.meldalio.tworld.metab.settings.menuItems.MenuItemsViewModel

object ProfileNavGraphRoute6 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {

        // hiltViewModel() takes its scope from the ambient ViewModelStoreOwner, so repeated
        // recompositions get the same instance.
        val viewModel: MenuItemsViewModel = hiltViewModel()
        val state = viewModel.state.collectAsState().value
        MenuItemsScreen(
            state = state, onEvent = viewModel::onEvent
        )
    }
}
