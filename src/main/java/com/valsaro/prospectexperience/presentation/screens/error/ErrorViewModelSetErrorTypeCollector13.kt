/*
 * Converts each NotESimModal from a flow into a two-button full screen error. It builds a
 * CommonErrorAEMModel from the modal's title, subtitle and button texts, converts it with
 * toDabError, and hands it to the held ErrorViewModel's updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.NotESimModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector13        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector13(
    private val model: ErrorViewModel,
) : FlowCollector<NotESimModal> {
    override suspend fun emit(value: NotESimModal) {
        // The title and subtitle must be non-null, or a NullPointerException is thrown and the
        // state is not touched. The primary button uses COMPARE_YOUR_NETWORK and the secondary
        // uses GO_BACK, in that order.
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
        // Same update as displayESimNotCapableError: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
