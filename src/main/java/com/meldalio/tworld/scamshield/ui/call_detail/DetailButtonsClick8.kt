/*
 * Click handler, usable as a no-argument lambda, that forwards DISPOSITION_3 to toggleDisposition
 * only for premium users.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshield.utils.CallDispositionId

internal class DetailButtonsClick8(
    private val uiState: ScamShieldCallDetailState,
    private val viewModel: ScamShieldCallDetailViewModel,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Null and false both skip the toggle, so the click then does nothing.
        if (uiState.isPremium == true) {
            toggleDisposition(CallDispositionId.DISPOSITION_3, viewModel, uiState, handleAction)
        }
    }
}
