/*
 * Binds the screen for entering the current admin password to its Hilt view model, passing the
 * collected state down and routing events up through onEvent.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordScreen
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordViewModel

@Composable
fun enterCurrentPasswordScreenContent() {
    val viewModel = hiltViewModel<HSIEnterCurrentAdminPasswordViewModel>()
    // Reading value here makes this composable recompose on each state emission, and collection
    // pauses while the lifecycle is below started.
    HSIEnterCurrentAdminPasswordScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onEvent = viewModel::onEvent
    )
}
