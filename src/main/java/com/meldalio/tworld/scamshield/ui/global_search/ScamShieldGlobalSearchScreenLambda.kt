/*
 * Packages the global search screen as a no-argument composable lambda. uiState is fixed at
 * construction, so showing a new state needs a new instance.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.runtime.Composable

class ScamShieldGlobalSearchScreenLambda(
    private val viewModel: ScamShieldGlobalSearchViewModel,
    private val uiState: ScamShieldGlobalSearchState,
    private val handleAction: (ScamShieldGlobalSearchEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ScamShieldGlobalSearchScreen(viewModel, uiState, handleAction)
    }
}
