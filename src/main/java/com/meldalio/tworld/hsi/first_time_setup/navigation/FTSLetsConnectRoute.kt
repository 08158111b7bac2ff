package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.lets_connect.FTSLetsConnectToGatewayScreen
import com.meldalio.tworld.hsi.first_time_setup.lets_connect.FTSLetsConnectToGatewayViewModel

// Destination content: obtains the Hilt view model and renders the screen with its collected state.
val FTSLetsConnectRoute: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<FTSLetsConnectToGatewayViewModel>()

    FTSLetsConnectToGatewayScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        onEvent = FTSLetsConnectEventHandler(viewModel = viewModel)
    )
}
