package com.meldalio.tworld.hsi.standard_launch.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.standard_launch.enter_admin_password.HSIReconnectEnterAdminPasswordScreen
import com.meldalio.tworld.hsi.standard_launch.enter_admin_password.HSIReconnectEnterAdminPasswordViewModel
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected.HSILetsGetYouAutoReconnectedScreen
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_auto_reconnected.HSILetsGetYouAutoReconnectedViewModel
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected.HSILetsGetYouManuallyReconnectedScreen
import com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected.HSILetsGetYouManuallyReconnectedViewModel
import com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process.HSIWiFiConnectionInProcessScreen
import com.meldalio.tworld.hsi.standard_launch.wifi_connection_in_process.HSIWiFiConnectionInProcessViewModel

/**
 * Each lambda is built once and reused as a destination's content.
 */
internal object ComposableSingletons {
    /**
     * The empty BackHandler takes the system back press and does nothing, so the user cannot leave
     * this screen with back. The reconnect flow must move on only through screen events.
     * hiltViewModel() with no owner uses the current navigation entry, so state lasts while this
     * destination is on the back stack.
     */
    val autoReconnectedComposable: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val viewModel: HSILetsGetYouAutoReconnectedViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        BackHandler { }
        HSILetsGetYouAutoReconnectedScreen(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            isCalledFromMeTab = viewModel.isCalledFromMeTab

        )
    }
    /**
     * Back is blocked as on the auto-reconnect screen.
     */
    val manuallyReconnectedComposable: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val viewModel: HSILetsGetYouManuallyReconnectedViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        BackHandler { }
        HSILetsGetYouManuallyReconnectedScreen(
            uiState = uiState,
            onEvent = viewModel::onEvent,
            isCalledFromMeTab = viewModel.isCalledFromMeTab
        )
    }
    /**
     * Back is blocked here too, and the screen takes no events.
     */
    val wifiConnectionInProcessComposable: @Composable (NavBackStackEntry) -> Unit = { entry ->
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
    val enterAdminPasswordComposable: @Composable (NavBackStackEntry) -> Unit = { entry ->
        val viewModel: HSIReconnectEnterAdminPasswordViewModel = hiltViewModel()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        HSIReconnectEnterAdminPasswordScreen(
            uiState = uiState,
            onEvent = viewModel::onEvent,
        )
    }
}
