/*
 * Hosts the step for entering the new admin password, wiring its Hilt view model's state and
 * onEvent into the screen while intercepting back.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password.HSIEnterNewAdminPasswordScreen
import com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password.HSIEnterNewAdminPasswordViewModel

@Composable
fun enterNewPasswordScreenContent() {
    val viewModel = hiltViewModel<HSIEnterNewAdminPasswordViewModel>()
    // Collection runs only while the lifecycle is at least started, and reading value below
    // triggers a recomposition on each new state.
    val state = viewModel.state.collectAsStateWithLifecycle()
    BackHandler(enabled = true) {
        // Disabled back press
    }
    HSIEnterNewAdminPasswordScreen(
        state = state.value,
        onEvent = viewModel::onEvent
    )
}
