/*
 * Turns each ESimPendingModal from a flow into a full screen error with one retry button. It
 * builds a CommonErrorAEMModel, converts it with toDabError, and passes it to the held
 * ErrorViewModel's updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.ESimPendingModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector17        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector17(
    private val model: ErrorViewModel,
) : FlowCollector<ESimPendingModal> {
    override suspend fun emit(value: ESimPendingModal) {
        // No field is asserted here; the title and description go into the model as they are. The
        // body comes from eSimPendingErrorDescription, not a subtitle. The only button uses
        // TRY_AGAIN.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.eSimPendingErrorTitle,
                content = value.eSimPendingErrorDescription,
                cta = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.eSimPendingErrorPrimaryButton,
                        ctaAction = PrimaryButtonAction.TRY_AGAIN,
                        false,
                    ),
                ),
            ).toDabError(),
        )
        // Same update as displayESimPendingError: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
