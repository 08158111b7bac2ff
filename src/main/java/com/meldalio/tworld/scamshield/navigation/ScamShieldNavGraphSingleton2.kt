/*
 * Builds the all-call-activity screen for a navigation destination: a Hilt-provided view model
 * supplies both the state the screen draws and the event handler that user actions are sent to.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.showAllCallActivity.ScamShieldShowAllCallActivityScreen
import com.meldalio.tworld.scamshield.ui.showAllCallActivity.ShowAllCallActivityViewModel

internal object ScamShieldNavGraphSingleton2 {
    /**
     * collectAsState without an initial value needs a StateFlow, and each new value recomposes the
     * screen.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val vM: ShowAllCallActivityViewModel = hiltViewModel()
        val state by vM.state.collectAsState()
        ScamShieldShowAllCallActivityScreen(
            viewModel = vM,
            handleAction = vM::onEvent,
            uiState = state
        )
    }
}
