/*
 * Click handler, usable wherever a no-argument lambda is expected, that passes DISPOSITION_0 with
 * its view model, state and action callback to toggleDisposition.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshield.utils.CallDispositionId

internal class DetailButtonsClick5(
    private val viewModel: ScamShieldCallDetailViewModel,
    private val uiState: ScamShieldCallDetailState,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        toggleDisposition(CallDispositionId.DISPOSITION_0, viewModel, uiState, handleAction)
    }
}
