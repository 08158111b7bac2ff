/*
 * Hosts the screen for changing the password after a reset. A Hilt view model supplies the state,
 * and the screen's events go straight back to that model's onEvent.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset.HSIChangePasswordAfterResetScreen
import com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset.HSIChangePasswordAfterResetViewModel

@Composable
fun changePasswordAfterResetScreenContent() {
    // The model is scoped to the nearest ViewModelStoreOwner, so each recomposition reuses the
    // same instance.
    val viewModel = hiltViewModel<HSIChangePasswordAfterResetViewModel>()
    HSIChangePasswordAfterResetScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        event = viewModel::onEvent,
    )
}
