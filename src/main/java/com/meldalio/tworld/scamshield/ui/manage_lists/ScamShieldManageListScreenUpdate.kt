/*
 * Turns the manage-list screen into a callable object. Invoking it renders
 * ScamShieldManageListScreen with the stored state, handler and view model, and passes the stored
 * Bundle as pushNotificationData.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import android.os.Bundle
import androidx.compose.runtime.Composable

class ScamShieldManageListScreenUpdate(
    private val uiState: ScamShieldManageListState,
    private val handleAction: (ScamShieldManageListEvent) -> Unit,
    private val viewModel: ScamShieldManageListViewModel,
    private val args: Bundle
) {
    @Composable
    operator fun invoke() {
        ScamShieldManageListScreen(
            uiState = uiState,
            handleAction = handleAction,
            viewModel = viewModel,
            pushNotificationData = args
        )
    }
}
