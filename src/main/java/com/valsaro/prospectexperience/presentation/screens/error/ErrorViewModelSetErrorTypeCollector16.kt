/*
 * Turns each ESimUnInstallModal from a flow into a full screen error with one retry button. A
 * CommonErrorAEMModel is built, converted with toDabError, and applied to the held ErrorViewModel
 * through updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnInstallModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector16        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector16(
    private val model: ErrorViewModel,
) : FlowCollector<ESimUnInstallModal> {
    override suspend fun emit(value: ESimUnInstallModal) {
        // The title and subtitle are asserted non-null, so a null in either throws
        // NullPointerException and the state stays unchanged. The only button uses TRY_AGAIN with
        // the modal's primary button text.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.eSimUnInstallErrorTitle!!,
                content = value.eSimUnInstallErrorSubtitle!!,
                cta = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.eSimUnInstallErrorPrimaryButton,
                        ctaAction = PrimaryButtonAction.TRY_AGAIN,
                        false,
                    ),
                ),
            ).toDabError(),
        )
        // Same update as displayESimInstallError: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
