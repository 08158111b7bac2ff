/*
 * Renders the enter-admin-password screen, feeding it the current value of the view model's state
 * flow and forwarding every screen event to the view model through FTSNavGraphLambda26Reference.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.enter_admin_password.FTSEnterAdminPasswordScreen
import com.meldalio.tworld.hsi.first_time_setup.enter_admin_password.FTSEnterAdminPasswordViewModel

internal object FTSNavGraphLambda26 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val viewModel = hiltViewModel<FTSEnterAdminPasswordViewModel>(
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
        FTSEnterAdminPasswordScreen(
            state = viewModel.state.collectAsStateWithLifecycle().value,
            onEvent = FTSNavGraphLambda26Reference(viewModel),
        )
    }
}
