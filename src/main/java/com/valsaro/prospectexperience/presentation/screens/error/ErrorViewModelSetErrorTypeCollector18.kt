/*
 * Converts each ESimUnAvailableModal collected from a flow into a two-button full screen error. It
 * fills a CommonErrorAEMModel from the modal's title, subtitle and button texts, converts it with
 * toDabError, and applies it to the held ErrorViewModel's state via updateState.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnAvailableModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector18        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector18(
    private val model: ErrorViewModel,
) : FlowCollector<ESimUnAvailableModal> {
    override suspend fun emit(value: ESimUnAvailableModal) {
        // The title and subtitle are asserted non-null; if either is missing, emit throws
        // NullPointerException before updateState runs. The button order is fixed: primary with
        // COMPARE_YOUR_NETWORK, then secondary with GO_BACK, each with false as its third
        // argument.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.eSimUnAvailableErrorTitle!!,
                content = value.eSimUnAvailableErrorSubtitle!!,
                cta = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.eSimUnAvailableErrorPrimaryButton,
                        ctaAction = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                        false,
                    ),
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.eSimUnAvailableErrorSecondaryButton,
                        ctaAction = PrimaryButtonAction.GO_BACK,
                        false,
                    ),
                ),
            ).toDabError(),
        )
        // Same update as displayESimNotAvailableError: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
