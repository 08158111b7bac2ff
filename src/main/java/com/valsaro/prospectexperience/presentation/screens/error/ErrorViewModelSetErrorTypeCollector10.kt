/*
 * Turns each LockedAtAndTModal from a flow into a full screen error. emit copies the modal's
 * title, subtitle, description, link texts, primary link value and goToSystemSettings flag into a
 * CommonErrorAEMModel with two buttons. It converts that model with toDabError and writes the
 * result into the held ErrorViewModel's state through updateState. The view model's state changes
 * only after the whole error has been built.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel.Companion.toDabError
import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector10        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector10(
    private val model: ErrorViewModel,
) : FlowCollector<LockedAtAndTModal> {
    override suspend fun emit(value: LockedAtAndTModal) {
        // The title and subtitle are asserted non-null, so a modal missing either throws
        // NullPointerException and the state stays unchanged. The remaining fields are passed
        // through as they are. The buttons are listed primary first (COMPARE_YOUR_NETWORK), then
        // secondary (GO_BACK), and each gets false as its third argument.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.lockedAtAndTErrorTitle!!,
                content = value.lockedAtAndTErrorSubtitle!!,
                description = value.lockedAtAndTErrorDescription,
                secondaryLink = value.lockedAtAndTErrorSecondaryLinkText,
                primaryLink = value.lockedAtAndTErrorPrimaryLinkText,
                primaryLinkValue = value.lockedAtAndTErrorPrimaryLinkValue,
                goToSystemSettings = value.goToSystemSettings,
                cta = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        ctaTitle = value.lockedAtAndTErrorPrimaryButton,
                        ctaAction = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                        false,
                    ),
                    ErrorViewModel.AEMErrorCTA(ctaTitle = value.lockedAtAndTErrorSecondaryButton, ctaAction = PrimaryButtonAction.GO_BACK, false),
                ),
            ).toDabError(),
        )
        // Same update as displayEnableLocationContent: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
