/*
 * Click handler for the block-calls button. It acts only when uiState.isPremium is exactly true,
 * so both false and null do nothing; otherwise it hands DISPOSITION_1, the view model, the state
 * and the event callback to toggleDisposition.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshield.utils.CallDispositionId

internal class DetailButtonsBlockClick (
    private val uiState: ScamShieldCallDetailState,
    private val viewModel: ScamShieldCallDetailViewModel,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        if(uiState.isPremium == true) {
            toggleDisposition(
                CallDispositionId.DISPOSITION_1,
                viewModel,
                uiState,
                handleAction
            )
        }
    }
}
