/*
 * Maps each NotESimModal from a flow to the same two-button error layout that
 * ErrorViewModelSetErrorTypeCollector13 produces. It builds a CommonErrorAEMModel, converts it
 * with toDabError, and applies it to the held ErrorViewModel's state via updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.NotESimModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector15        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector15(
    private val model: ErrorViewModel,
) : FlowCollector<NotESimModal> {
    override suspend fun emit(value: NotESimModal) {
        // The title and subtitle are asserted non-null; either missing throws before any state
        // update. The buttons are listed primary first with COMPARE_YOUR_NETWORK, then secondary
        // with GO_BACK, each with false as its third argument.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.notESimErrorTitle!!,
                content = value.notESimErrorSubtitle!!,
                cta = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.notESimErrorPrimaryButton,
                        ctaAction = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                        false,
                    ),
                    ErrorViewModel.AEMErrorCTA(ctaTitle = value.notESimErrorSecondaryButton, ctaAction = PrimaryButtonAction.GO_BACK, false),
                ),
            ).toDabError(),
        )
        // Same update as displayPhoneNotEligible: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
