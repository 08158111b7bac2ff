/*
 * Builds a full-screen error from each LockedAtAndTModal that a flow emits and stores it on the
 * shared ErrorViewModel. The modal supplies only the texts; the button actions are fixed here. The
 * primary button text gets COMPARE_YOUR_NETWORK and the secondary gets GO_BACK. Both pass false in
 * the slot that AEMErrorCollector fills from cta.isPrimary.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import kotlinx.coroutines.flow.FlowCollector

class ATAndTLockErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<LockedAtAndTModal> {

    override suspend fun emit(model: LockedAtAndTModal) {
        val ctas = mutableListOf<ErrorViewModel.AEMErrorCTA>(
            ErrorViewModel.AEMErrorCTA(
                ctaTitle = model.lockedAtAndTErrorPrimaryButton,
                ctaAction = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                false
            ), ErrorViewModel.AEMErrorCTA(
                ctaTitle = model.lockedAtAndTErrorSecondaryButton,
                ctaAction = PrimaryButtonAction.GO_BACK,
                false
            )
        )
        // Title and subtitle must be non-null, or !! throws a NullPointerException before
        // updateState runs and the state stays as it was. This passes primaryLinkValue, which
        // NotAtAndTErrorCollector leaves out for the same modal type.
        val errorModel = ErrorViewModel.CommonErrorAEMModel(
            title = model.lockedAtAndTErrorTitle!!,
            content = model.lockedAtAndTErrorSubtitle!!,
            cta = ctas,
            description = model.lockedAtAndTErrorDescription,
            primaryLink = model.lockedAtAndTErrorPrimaryLinkText,
            secondaryLink = model.lockedAtAndTErrorSecondaryLinkText,
            primaryLinkValue = model.lockedAtAndTErrorPrimaryLinkValue
        )

        val state = FullScreenErrorState(
            errorModel.toDabError()
        )
        viewModel.updateState {
            it.withFullScreenErrorState(state)
        }
    }
}
