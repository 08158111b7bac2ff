package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import kotlinx.coroutines.flow.FlowCollector

class ATAndTLockErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<LockedAtAndTModal> {

    override suspend fun emit(model: LockedAtAndTModal) {
        val ctas = mutableListOf<ErrorViewModel.AEMErrorCTA>(
            ErrorViewModel.AEMErrorCTA(
                title = model.lockedAtAndTErrorPrimaryButton,
                action = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                false
            ), ErrorViewModel.AEMErrorCTA(
                title = model.lockedAtAndTErrorSecondaryButton,
                action = PrimaryButtonAction.GO_BACK,
                false
            )
        )
        // Same as NotAtAndTErrorCollector except that errorPrimaryLinkValue is also passed
        // through. Title and subtitle must be non-null, and a null one throws before the state is
        // updated.
        val errorModel = ErrorViewModel.CommonErrorAEMModel(
            title = model.lockedAtAndTErrorTitle!!,
            subtitle = model.lockedAtAndTErrorSubtitle!!,
            cta = ctas,
            errorDescription = model.lockedAtAndTErrorDescription,
            errorPrimaryLinkText = model.lockedAtAndTErrorPrimaryLinkText,
            errorSecondaryLinkText = model.lockedAtAndTErrorSecondaryLinkText,
            errorPrimaryLinkValue = model.lockedAtAndTErrorPrimaryLinkValue
        )

        val state = FullScreenErrorState(
            viewModel.toDabError(errorModel)
        )
        // The state is set only once the whole error model has been built.
        viewModel.updateState {
            it.withFullScreenErrorState(state)
        }
    }
}
