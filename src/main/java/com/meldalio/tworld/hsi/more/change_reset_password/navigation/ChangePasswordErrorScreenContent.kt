/*
 * Shows the admin password error screen, driven by the current-password view model type rather
 * than one of its own, and blocks system back while it is displayed.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.change_password_error.HSIChangeAdminPasswordErrorScreen
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordViewModel

@Composable
fun changePasswordErrorScreenContent() {
    // An enabled handler with an empty body consumes the back press, so the user cannot pop this
    // destination with the back gesture.
    BackHandler(enabled = true) {
        // Disabled back press
    }
    val viewModel = hiltViewModel<HSIEnterCurrentAdminPasswordViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle()
    HSIChangeAdminPasswordErrorScreen(
        state = state.value,
        onEvent = viewModel::onEvent
    )
}
