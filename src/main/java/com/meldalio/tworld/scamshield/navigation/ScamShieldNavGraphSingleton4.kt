/*
 * Builds the caller ID screen for a navigation destination from a Hilt-provided view model's
 * current state and its event handler.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.caller_id.ScamShieldCallerIdScreen
import com.meldalio.tworld.scamshield.ui.caller_id.ScamShieldCallerIdViewModel

internal object ScamShieldNavGraphSingleton4 {
    /**
     * The view model itself is not passed on, so the screen reaches it only through uiState and
     * the onEvent callback.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val vM: ScamShieldCallerIdViewModel = hiltViewModel()
        val state by vM.state.collectAsState()
        ScamShieldCallerIdScreen(
            uiState = state,
            handleAction = vM::onEvent
        )
    }
}
