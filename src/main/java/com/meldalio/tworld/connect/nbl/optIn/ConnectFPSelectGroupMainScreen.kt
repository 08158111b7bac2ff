/*
 * Puts the group-selection screen inside a full-size themed surface. The map UI state and view
 * model pass straight through, and every action the screen raises goes back to the view model's
 * onEvent.
 */
package com.meldalio.tworld.connect.nbl.optIn

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.connect.map.ConnectMapViewModel
import com.meldalio.tworld.reusables.surface.TWSurface

@Composable
fun ConnectFPSelectGroupMainScreen(uiState: ConnectMapUIState, viewModel: ConnectMapViewModel) {

    Column {
        // Both the surface and the inner column fill the whole space.
        TWSurface(Modifier.fillMaxSize(1f)) {
            Column(Modifier.fillMaxSize(1f)) {
                ConnectFPSelectGroupScreen(
                    uiState = uiState,
                    viewModel = viewModel,
                    handleAction = { event -> viewModel.onEvent(event) }
                )
            }
        }
    }
}
