package com.meldalio.tworld.hsi.standard_launch.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.standard_launch.enter_admin_password.HSIReconnectEnterAdminPasswordScreen
import com.meldalio.tworld.hsi.standard_launch.enter_admin_password.HSIReconnectEnterAdminPasswordViewModel
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected.HSILetsGetYouAutoReconnectedScreen
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected.HSILetsGetYouAutoReconnectedViewModel
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected.HSILetsGetYouManuallyReconnectedScreen
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected.HSILetsGetYouManuallyReconnectedViewModel
import com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process.HSIWiFiConnectionInProcessScreen
import com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process.HSIWiFiConnectionInProcessViewModel

/**
 * The empty BackHandler takes the system back press and does nothing, so the user cannot leave
 * this screen with back. The reconnect flow must move on only through screen events.
 * hiltViewModel() with no owner uses the current navigation entry, so state lasts while this
 * destination is on the back stack.
 */
@Composable
internal fun AutoReconnectedScreen() {
    val viewModel: HSILetsGetYouAutoReconnectedViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    BackHandler { }
    HSILetsGetYouAutoReconnectedScreen(
        state = uiState,
        onEvent = viewModel::onEvent,
        isCalledFromMeTab = viewModel.isCalledFromMeTab

    )
}
/**
 * Back is blocked as on the auto-reconnect screen.
 */
@Composable
internal fun ManuallyReconnectedScreen() {
    val viewModel: HSILetsGetYouManuallyReconnectedViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    BackHandler { }
    HSILetsGetYouManuallyReconnectedScreen(
        state = uiState,
        onEvent = viewModel::onEvent,
        isCalledFromMeTab = viewModel.isCalledFromMeTab
    )
}
/**
 * Back is blocked here too, and the screen takes no events.
 */
@Composable
internal fun WifiConnectionInProcessScreen() {
    val viewModel: HSIWiFiConnectionInProcessViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    BackHandler { }
    HSIWiFiConnectionInProcessScreen(
        state = uiState
    )
}
/**
 * This screen has no BackHandler, so system back pops it as usual.
 */
@Composable
internal fun EnterAdminPasswordScreen() {
    val viewModel: HSIReconnectEnterAdminPasswordViewModel = hiltViewModel()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    HSIReconnectEnterAdminPasswordScreen(
        state = uiState,
        onEvent = viewModel::onEvent,
    )
}
