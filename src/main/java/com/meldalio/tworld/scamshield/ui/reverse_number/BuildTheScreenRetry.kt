/*
 * Retry draws the whole screen again through BuildTheScreen, using the same view model, state and
 * handler it received.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import androidx.compose.runtime.Composable

@Composable
internal fun BuildTheScreenRetry(
    viewModel: ScamShieldReverseNumberLookupViewModel,
    uiState: ScamShieldReverseNumberLookupState,
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
) {
    BuildTheScreen(viewModel, uiState, handleAction)
}
