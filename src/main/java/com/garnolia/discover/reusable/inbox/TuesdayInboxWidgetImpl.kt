/*
 * Supplies the inbox widget composable, which renders state from a Hilt-provided view model and
 * sends it OnLoad when either input flag asks for a reload.
 */
package com.garnolia.discover.reusable.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meldalio.tworld.feature.discoverinterface.IDiscoverInboxReusableInterface
import javax.inject.Inject

class TuesdayInboxWidgetImpl @Inject constructor() : IDiscoverInboxReusableInterface{
    @Composable
    override fun TuesdayInboxWidget(
        onRefreshDataRequestInvocation: Boolean,
        reloadStateBasedData: Boolean,
        onDataLoadUpdateListener: (Boolean) -> Unit
    ) {
        val viewModel = hiltViewModel<TuesdayInboxViewModel>()
        val uiState by viewModel.state.collectAsStateWithLifecycle()
        TuesdayInboxWidgetContent(uiState, onDataLoadUpdateListener, viewModel::onEvent)
        // Keyed on the flag, so it restarts only when the value changes: a false-to-true change
        // loads once, and staying true does not load again.
        LaunchedEffect(onRefreshDataRequestInvocation) {
            if (onRefreshDataRequestInvocation){
                viewModel.onEvent(TuesdayInboxWidgetEvents.OnLoad)
            }
        }
        if (reloadStateBasedData){
            // The constant key runs this once each time the branch enters composition, so turning
            // reloadStateBasedData off and on triggers one more load.
            LaunchedEffect(false) {
                viewModel.onEvent(TuesdayInboxWidgetEvents.OnLoad)
            }
        }
    }
}
