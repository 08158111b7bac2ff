/*
 * Connects the PIN entry screen of the forgot-password flow to its Hilt view model, passing state
 * down and events back through onEvent. Unlike the default and new password steps, no back handler
 * is registered here.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinScreen
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinViewModel

@Composable
fun enterPinScreenContent() {
    val viewModel = hiltViewModel<HSIEnterPinViewModel>()
    HSIEnterPinScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onEvent = viewModel::onEvent,
    )
}
