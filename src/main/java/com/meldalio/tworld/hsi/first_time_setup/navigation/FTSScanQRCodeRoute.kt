package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeScreen
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scan_qr_code.FTSScanQRCodeViewModel

// Destination content: obtains the Hilt view model and renders the screen with its collected state.
val FTSScanQRCodeRoute: @Composable (NavBackStackEntry) -> Unit = {
    val viewModel = hiltViewModel<FTSScanQRCodeViewModel>()

    FTSScanQRCodeScreen(
        state = viewModel.state.collectAsStateWithLifecycle().value,
        eventHandler = FTSScanQRCodeEventHandler(viewModel = viewModel)
    )
}
