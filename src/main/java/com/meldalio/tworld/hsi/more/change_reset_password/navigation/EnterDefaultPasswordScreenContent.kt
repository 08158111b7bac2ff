/*
 * Hosts the step for entering the default admin password. State from the Hilt view model feeds the
 * screen, events return through onEvent, and system back is swallowed.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password.HSIEnterDefaultAdminPasswordScreen
import com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password.HSIEnterDefaultAdminPasswordViewModel

@Composable
fun enterDefaultPasswordScreenContent() {
    val viewModel = hiltViewModel<HSIEnterDefaultAdminPasswordViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle()
    // With enabled set to true and an empty body, back presses are consumed here instead of
    // popping this step.
    BackHandler(enabled = true) {
        // Disabled back press
    }
    HSIEnterDefaultAdminPasswordScreen(
        state = state.value,
        onEvent = viewModel::onEvent
    )
}
