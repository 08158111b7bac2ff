package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import kotlinx.coroutines.flow.FlowCollector

class NotAtAndTErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<LockedAtAndTModal> {

    override suspend fun emit(model: LockedAtAndTModal) {
        // Same two buttons as ATAndTLockErrorCollector: compare networks, then go back.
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
        // Only title and subtitle must be non-null, while description and both link texts pass
        // through as they are. No primary link value is set, unlike ATAndTLockErrorCollector.
        val errorModel = ErrorViewModel.CommonErrorAEMModel(
            title = model.lockedAtAndTErrorTitle!!,
            subtitle = model.lockedAtAndTErrorSubtitle!!,
            cta = ctas,
            errorDescription = model.lockedAtAndTErrorDescription,
            errorPrimaryLinkText = model.lockedAtAndTErrorPrimaryLinkText,
            errorSecondaryLinkText = model.lockedAtAndTErrorSecondaryLinkText
        )

        val state = FullScreenErrorState(
            viewModel.toDabError(errorModel)
        )
        viewModel.updateState {
            it.withFullScreenErrorState(state)
        }
    }
}
