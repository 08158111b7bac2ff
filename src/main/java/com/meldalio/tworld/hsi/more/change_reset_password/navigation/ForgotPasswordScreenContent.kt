/*
 * Hosts the forgot-password screen, with state collected from its Hilt view model and events
 * routed to onEvent. No back handler is registered here.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password.HSIForgotPasswordScreen
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password.HSIForgotPasswordViewModel

@Composable
fun forgotPasswordScreenContent() {
    // The model is scoped to the nearest ViewModelStoreOwner, so the state survives recomposition.
    val viewModel = hiltViewModel<HSIForgotPasswordViewModel>()
    HSIForgotPasswordScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onEvent = viewModel::onEvent,
    )
}
