/*
 * Builds the landing page for a navigation destination, wiring a Hilt-provided view model to the
 * screen as both its state source and the target of every user action.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.ui.landing_page.ScamShieldLandingPageViewModel
import com.meldalio.tworld.scamshield.ui.landing_page.ScamShieldLandingPageScreen

internal object ScamShieldNavGraphSingleton3 {
    /**
     * The by delegate reads the Compose State's value, so the screen recomposes whenever the view
     * model emits new state.
     */
    val content: @Composable (NavBackStackEntry) -> Unit = {
        val viewModel: ScamShieldLandingPageViewModel = hiltViewModel()
        val state by viewModel.state.collectAsState()
        ScamShieldLandingPageScreen(
            viewModel = viewModel,
            uiState = state,
            handleAction = viewModel::onEvent
        )
    }
}
