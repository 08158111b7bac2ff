package com.meldalio.tworld.hsi.more.change_reset_password.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.more.change_reset_password.change_password_success.HSIChangeAdminPasswordSuccessScreen
import com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password.HSIEnterCurrentAdminPasswordViewModel

@Composable
fun changePasswordSuccessScreenContent() {
    // System back is consumed and ignored while this screen is composed.
    BackHandler(enabled = true) {
        // Disabled back press
    }
    // This screen uses the current-password view model from the nearest ViewModelStoreOwner.
    // Continue goes through that model's navigateToOverview.
    val viewModel = hiltViewModel<HSIEnterCurrentAdminPasswordViewModel>()
    val state = viewModel.state.collectAsStateWithLifecycle()
    HSIChangeAdminPasswordSuccessScreen(
        onContinueClicked = viewModel::navigateToOverview,
        state = state.value,
        onEvent = viewModel::onEvent
    )
}
