/*
 * Turns each YouLookFamiliarModal that a flow emits into a full-screen error on the shared
 * ErrorViewModel. The primary button maps to COMPARE_YOUR_NETWORK. Unlike the other fixed-button
 * collectors, the secondary maps to TRY_FOUR_G_ACTION_PHONE instead of GO_BACK.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.YouLookFamiliarModal
import kotlinx.coroutines.flow.FlowCollector

class FiveGDeviceErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<YouLookFamiliarModal> {

    override suspend fun emit(model: YouLookFamiliarModal) {
        val ctas = mutableListOf<ErrorViewModel.AEMErrorCTA>(
            ErrorViewModel.AEMErrorCTA(
                ctaTitle = model.youLookFamiliarErrorPrimaryButton,
                ctaAction = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                false
            ), ErrorViewModel.AEMErrorCTA(
                ctaTitle = model.youLookFamiliarErrorSecondaryButton,
                ctaAction = PrimaryButtonAction.TRY_FOUR_G_ACTION_PHONE,
                false
            )
        )
        // Subtitle and description are merged into one content string, separated by two newlines.
        // Subtitle "X" with description "Y" yields "X\n\nY". A null title or subtitle makes !!
        // throw before updateState.
        val errorModel = ErrorViewModel.CommonErrorAEMModel(
            title = model.youLookFamiliarErrorTitle!!,
            content = model.youLookFamiliarErrorSubtitle!! +
                "\n\n" +
                model.youLookFamiliarErrorDescription,
            cta = ctas
        )

        val state = FullScreenErrorState(
            errorModel.toDabError()
        )
        viewModel.updateState {
            it.withFullScreenErrorState(state)
        }
    }
}
