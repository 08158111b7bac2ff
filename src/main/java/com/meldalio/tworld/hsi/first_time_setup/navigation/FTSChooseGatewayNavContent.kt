package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.choose_gateway.FTSChooseGatewayScreen
import com.meldalio.tworld.hsi.first_time_setup.choose_gateway.FTSChooseGatewayViewModel

/**
 * Composable content provider for the FTS Choose Gateway destination.
 *
 * Object used as a stateless namespace for the composable invoke.
 */
internal object FTSChooseGatewayNavContent {

    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<FTSChooseGatewayViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()

        // A new handler is built on each recomposition. It keeps no state, so every routing
        // decision reads the ViewModel when the event arrives.
        FTSChooseGatewayScreen(
            state = state,
            onEvent = FTSChooseGatewayEventHandler(viewModel)
        )
    }
}
