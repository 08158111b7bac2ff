/*
 * Captures the view model, the current state and the event handler, and when invoked as a
 * composable renders ScamShieldReverseNumberLookupScreen with them, so the screen can be passed as
 * a plain composable lambda.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.runtime.Composable

class ScamShieldReverseNumberLookupScreenContent(
    private val viewModel: ScamShieldReverseNumberLookupViewModel,
    private val uiState: ScamShieldReverseNumberLookupState,
    private val handleAction: (event: ScamShieldReverseNumberLookupEvent) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = ScamShieldReverseNumberLookupScreen(
        viewModel = viewModel,
        uiState = uiState,
        handleAction = handleAction,
    )
}
