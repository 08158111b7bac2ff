/*
 * Builds a full-screen error from each LockedAtAndTModal that a flow emits, in the same way as
 * ATAndTLockErrorCollector. The primary button text maps to COMPARE_YOUR_NETWORK and the secondary
 * to GO_BACK, both with false where AEMErrorCollector passes isPrimary. The result is stored
 * through updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import kotlinx.coroutines.flow.FlowCollector

class NotAtAndTErrorCollector(private val viewModel: ErrorViewModel) :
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
        // Only primaryLinkValue is left out here, so it takes the constructor's default, while
        // description and both link texts are passed on. A null title or subtitle throws at !! and
        // leaves the state unchanged.
        val errorModel = ErrorViewModel.CommonErrorAEMModel(
            title = model.lockedAtAndTErrorTitle!!,
            content = model.lockedAtAndTErrorSubtitle!!,
            cta = ctas,
            description = model.lockedAtAndTErrorDescription,
            primaryLink = model.lockedAtAndTErrorPrimaryLinkText,
            secondaryLink = model.lockedAtAndTErrorSecondaryLinkText
        )

        val state = FullScreenErrorState(
            errorModel.toDabError()
        )
        viewModel.updateState {
            it.withFullScreenErrorState(state)
        }
    }
}
