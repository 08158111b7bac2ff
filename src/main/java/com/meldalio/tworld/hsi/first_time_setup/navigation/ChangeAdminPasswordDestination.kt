/*
 * Renders the change-admin-password step of first-time setup. A Hilt view model is fetched and
 * tied to the host lifecycle, and its state flow drives FTSChangeAdminPasswordScreen. User events
 * go back to the view model through ChangeAdminPasswordEventHandler. System back presses are
 * swallowed, so back cannot leave this step.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.change_admin_password.FTSChangeAdminPasswordScreen
import com.meldalio.tworld.hsi.first_time_setup.change_admin_password.FTSChangeAdminPasswordViewModel
import com.meldalio.tworld.hsi.reconnect.lifecycle.hsiObserveLifecycleEvents

internal object ChangeAdminPasswordDestination {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: FTSChangeAdminPasswordViewModel =
            hiltViewModel()

        // Reads the lifecycle of whichever owner hosts this composition from the composition
        // local.
        viewModel.hsiObserveLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

        // Collection pauses below STARTED, and each new value triggers recomposition.
        val state by viewModel.state.collectAsStateWithLifecycle()
        BackHandler(onBack = ChangeAdminPasswordBackNoOp)
        FTSChangeAdminPasswordScreen(
            state = state,
            onEvent = ChangeAdminPasswordEventHandler(viewModel)
        )
    }
}
