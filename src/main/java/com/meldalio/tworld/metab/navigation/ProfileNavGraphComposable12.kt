/*
 * Renders the account profile destination from a Hilt-provided AccountProfileViewModel, collecting
 * its state for AccountProfileScreen.
 */
package com.meldalio.tworld.metab.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.metab.settings.profile.AccountProfileScreen
import com.meldalio.tworld.metab.settings.profile.AccountProfileViewModel

internal object ProfileNavGraphComposable12 {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val vm: AccountProfileViewModel = hiltViewModel()
        // Unlike the other destinations, this screen also receives the view model itself alongside
        // its state and onEvent handler.
        AccountProfileScreen(state = vm.state.collectAsState().value, onEvent = vm::onEvent, viewModel = vm)
    }
}
