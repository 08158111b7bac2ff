/*
 * Maps each YouLookFamiliarModal collected from a flow to a full screen error with a title, a
 * combined body and two buttons. The error is built as a CommonErrorAEMModel and converted with
 * toDabError. It is then applied to the held ErrorViewModel through updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.YouLookFamiliarModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector12        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector12(
    private val model: ErrorViewModel,
) : FlowCollector<YouLookFamiliarModal> {
    override suspend fun emit(value: YouLookFamiliarModal) {
        // Only the title and subtitle are asserted non-null; a null in either throws before the
        // state updates. The body joins the subtitle and description with a blank line, so a
        // subtitle "A" and a description "B" become "A\n\nB". The buttons are
        // COMPARE_YOUR_NETWORK, then GO_BACK.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.youLookFamiliarErrorTitle!!,
                content = "${value.youLookFamiliarErrorSubtitle!!}\n\n${value.youLookFamiliarErrorDescription}",
                cta = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.youLookFamiliarErrorPrimaryButton,
                        ctaAction = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                        false,
                    ),
                    ErrorViewModel.AEMErrorCTA(ctaTitle = value.youLookFamiliarErrorSecondaryButton, ctaAction = PrimaryButtonAction.GO_BACK, false),
                ),
            ).toDabError(),
        )
        // Same update as displayInEligibleInTwelveMonthError: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
