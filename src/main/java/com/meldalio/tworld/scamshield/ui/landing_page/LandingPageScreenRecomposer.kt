/*
 * Captures the view model, state and event handler at construction, so a no-argument composable
 * call renders ScamShieldLandingPageScreen with exactly those three values.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.Composable

class LandingPageScreenRecomposer(
    private val viewModel: ScamShieldLandingPageViewModel,
    private val uiState: ScamShieldLandingPageState,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        ScamShieldLandingPageScreen(
            viewModel = viewModel,
            uiState = uiState,
            handleAction = handleAction
        )
    }
}
