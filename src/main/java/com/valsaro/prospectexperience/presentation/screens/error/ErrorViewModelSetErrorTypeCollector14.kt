/*
 * Converts each NoCarrierModal from a flow into a full screen error with one button. It builds a
 * CommonErrorAEMModel, converts it with toDabError, and writes it into the held ErrorViewModel's
 * state through updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.NoCarrierModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector14        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector14(
    private val model: ErrorViewModel,
) : FlowCollector<NoCarrierModal> {
    override suspend fun emit(value: NoCarrierModal) {
        // Only the title is asserted non-null. The body puts the subtitle, a blank line and then
        // the description together, so "X" and "Y" give "X\n\nY". The single button uses GO_BACK
        // with the modal's primary button text.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.noCarrierErrorTitle!!,
                content = "${value.noCarrierErrorSubtitle}\n\n${value.noCarrierErrorDescription}",
                cta = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.noCarrierErrorPrimaryButton,
                        ctaAction = PrimaryButtonAction.GO_BACK,
                        false,
                    ),
                ),
            ).toDabError(),
        )
        // Same update as displayNoCarrierError: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
