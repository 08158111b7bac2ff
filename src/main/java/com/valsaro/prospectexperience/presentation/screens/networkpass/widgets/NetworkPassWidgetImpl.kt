/*
 * Shows a home-screen card whose layout follows the card state held by a Hilt-provided view model,
 * which is observed as Compose state. A data-load event is sent when the caller asks for a reload
 * or when the shared refresh flag is set. Progress is reported back through the listener. Content
 * stays hidden while loading, and Content then picks a layout by state.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import com.valsaro.prospectexperience.domain.usecase.networkpass.NPHomeCardState
import com.valsaro.prospectexperience.shared.ui.NetworkPassWidgetInterface
import com.valsaro.prospectexperience.shared.usecase.RefreshNetworkPassHomeWidgetUseCase
import javax.inject.Inject

class NetworkPassWidgetImpl @Inject constructor() : NetworkPassWidgetInterface {

    @Composable
    override fun NetworkPassHomeWidget(reloadStateBasedData: Boolean, onDataLoadUpdateListener: (loaded: Boolean) -> Unit) {
        val viewModel = hiltViewModel<NetworkPassWidgetViewModel>()
        val state by viewModel.state.collectAsState()

        if (reloadStateBasedData) {
            // This reports false on each recomposition in which the reload flag is true, before
            // the load runs.
            onDataLoadUpdateListener(false)
            // With a constant key the load starts once while this branch stays composed, and again
            // only if the branch leaves and re-enters composition.
            LaunchedEffect(key1 = false) {
                viewModel.onEvent(NetworkPassWidgetEvent.OnDataLoad)
            }
        }

        // A pending refresh request reloads the widget once and clears the flag
        if (RefreshNetworkPassHomeWidgetUseCase.refreshNeeded) {
            LaunchedEffect(key1 = Unit) {
                viewModel.onEvent(NetworkPassWidgetEvent.OnDataLoad)
                // The flag is cleared only after the event is sent, so later recompositions skip
                // this block.
                RefreshNetworkPassHomeWidgetUseCase.refreshNeeded = false
            }
        }

        // Any non-null card state counts as loaded, and true is reported on every recomposition.
        if (state.state != null) {
            onDataLoadUpdateListener(true)
        }
        if (!state.loading) {
            Content(state = state, onEvent = viewModel::onEvent)
        }
    }

    @Composable
    fun Content(state: NetworkPassWidgetState, onEvent: (NetworkPassWidgetEvent) -> Unit) {

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // A null state, or any value not matched below, leaves the column empty.
            when (state.state) {
                NPHomeCardState.ACTIVE -> NetworkPassStatsWidgetUI(state = state, onEvent = onEvent)
                NPHomeCardState.NEW -> TryTMobileUI(onEvent = onEvent)
                NPHomeCardState.ERROR -> ContactUsUI(onEvent = onEvent)
                NPHomeCardState.CONTINUE -> {
                    ContinueUI(onEvent = onEvent)
                }
                else -> {
                }
            }

        }
    }
}
