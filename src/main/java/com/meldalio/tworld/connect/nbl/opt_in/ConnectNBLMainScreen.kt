/*
 * Lays out the opt-in screen inside a full-size themed surface, handing it the map UI state, the
 * view model and the optional bundle as args.
 */
package com.meldalio.tworld.connect.nbl.opt_in

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.reusables.surface.TWSurface

@Composable
fun ConnectNBLMainScreen(
    uiState: ConnectMapUIState,
    viewModel: ConnectMapViewModel,
    bundle: Bundle? = null,
) {
    // The outer column has no size modifier; the surface inside it sets the size.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TWSurface(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // User actions flow through handleAction into viewModel.onEvent, and the view
                // model is also passed so the screen can use it directly.
                ConnectNBLOptInScreen(uiState = uiState, handleAction = { viewModel.onEvent(it) }, viewModel = viewModel, args = bundle)
            }
        }
    }
}
