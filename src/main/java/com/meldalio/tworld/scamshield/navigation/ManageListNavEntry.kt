/*
 * Hosts the manage-lists destination, giving the screen its collected state, its view model and a
 * handler that casts each action to ScamShieldManageListEvent before calling onEvent. A
 * non-matching action throws ClassCastException.
 */
package com.meldalio.tworld.scamshield.navigation

import com.meldalio.tworld.scamshield.ui.manage_lists.ScamShieldManageListEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.manage_lists.ScamShieldManageListScreen
import com.meldalio.tworld.scamshield.ui.manage_lists.ScamShieldManageListViewModel

object ManageListNavEntry {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val viewModel: ScamShieldManageListViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsState()

        // The back stack entry's arguments go in as pushNotificationData and may be null when the
        // route carries none.
        ScamShieldManageListScreen(
            uiState = uiState,
            handleAction = { viewModel.onEvent(it as ScamShieldManageListEvent) },
            viewModel = viewModel,
            pushNotificationData = backStackEntry.arguments
        )
    }
}
