/*
 * Binds the Wi-Fi credentials entry screen to its Hilt view model: state comes down from the view
 * model's flow, and user actions go back up through onEvent.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.first_time_setup.join_wifi_network.FTSJoinWifiEnterCredentialsScreen
import com.meldalio.tworld.hsi.first_time_setup.join_wifi_network.FTSJoinWifiEnterCredentialsViewModel

@Composable
fun FTSJoinWifiEnterCredentialsDestination(
    backStackEntry: NavBackStackEntry,
) {
    val viewModel = hiltViewModel<FTSJoinWifiEnterCredentialsViewModel>()
    // Collection pauses while the lifecycle is below STARTED, and each newly emitted value
    // recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    FTSJoinWifiEnterCredentialsScreen(
        state = state,
        onEvent = viewModel::onEvent,
    )
}
