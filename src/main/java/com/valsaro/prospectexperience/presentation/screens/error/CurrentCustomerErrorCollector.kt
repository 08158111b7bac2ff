/*
 * Turns each CurrentCustomerModal that a flow emits into a full-screen error on the shared
 * ErrorViewModel. It uses the same fixed buttons as the locked-modal collectors: primary text with
 * COMPARE_YOUR_NETWORK, secondary text with GO_BACK. Neither is marked primary.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.CurrentCustomerModal
import kotlinx.coroutines.flow.FlowCollector

class CurrentCustomerErrorCollector(private val viewModel: ErrorViewModel) :
    FlowCollector<CurrentCustomerModal> {

    override suspend fun emit(model: CurrentCustomerModal) {
        val ctas = mutableListOf<ErrorViewModel.AEMErrorCTA>(
            ErrorViewModel.AEMErrorCTA(
                ctaTitle = model.currentCustomerErrorPrimaryButton,
                ctaAction = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                false
            ), ErrorViewModel.AEMErrorCTA(
                ctaTitle = model.currentCustomerErrorSecondaryButton,
                ctaAction = PrimaryButtonAction.GO_BACK,
                false
            )
        )
        // The description is not passed as its own field but joined into content after a blank
        // line. Subtitle "A" and description "B" give content "A\n\nB". A null title or subtitle
        // throws at the !! before any state changes.
        val errorModel = ErrorViewModel.CommonErrorAEMModel(
            title = model.currentCustomerErrorTitle!!,
            content = model.currentCustomerErrorSubtitle!! + "\n\n" +
                model.currentCustomerErrorDescription,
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
