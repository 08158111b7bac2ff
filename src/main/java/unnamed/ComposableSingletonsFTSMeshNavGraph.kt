/*
 * Holds two composable destination bodies for mesh first-time setup; each accepts a
 * NavBackStackEntry but never reads it. Each one obtains its view model through Hilt, collects
 * that view model's state flow as lifecycle-aware Compose state, and hands the current state plus
 * the view model's onEvent handler to the matching screen.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect.FTSMeshEthernetConnectScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect.FTSMeshEthernetConnectViewModel
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up.FTSMeshEthernetPowerUpScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up.FTSMeshEthernetPowerUpViewModel

/**
 * Screen events go back through onEvent, and new state values recompose the screen through the
 * delegated uiState.
 */
val `ethernetPowerUpScreenLambda`: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<FTSMeshEthernetPowerUpViewModel>()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    FTSMeshEthernetPowerUpScreen(uiState, viewModel::onEvent)
}

/**
 * Same wiring as the power-up body, for the connect step.
 */
val `ethernetConnectScreenLambda`: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<FTSMeshEthernetConnectViewModel>()
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    FTSMeshEthernetConnectScreen(uiState, viewModel::onEvent)
}
