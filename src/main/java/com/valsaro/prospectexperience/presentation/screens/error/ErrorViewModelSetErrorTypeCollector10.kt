package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import kotlinx.coroutines.flow.FlowCollector

//╔══════════════════════════════════╗
//║     ErrorViewModelSetErrorTypeCollector10        ║
//╚══════════════════════════════════╝
//region objects
internal class ErrorViewModelSetErrorTypeCollector10(
    private val model: ErrorViewModel,
) : FlowCollector<LockedAtAndTModal> {
    /**
     * Title and subtitle are force-unwrapped, so a LockedAtAndTModal missing either throws
     * NullPointerException before any state changes. The other fields may pass through as null.
     */
    override suspend fun emit(value: LockedAtAndTModal) {
        // Two CTAs in list order: primary maps to COMPARE_YOUR_NETWORK, secondary to GO_BACK.
        // goToSystemSettings decides whether the footer link view shows.
        val fullScreenErrorState = FullScreenErrorState(
            dabError = ErrorViewModel.CommonErrorAEMModel(
                title = value.lockedAtAndTErrorTitle!!,
                subTitle = value.lockedAtAndTErrorSubtitle!!,
                body = value.lockedAtAndTErrorDescription,
                linkText = value.lockedAtAndTErrorSecondaryLinkText,
                footerSubTitle = value.lockedAtAndTErrorPrimaryLinkText,
                footerBody = value.lockedAtAndTErrorPrimaryLinkValue,
                showFooterLinkViewWithText = value.goToSystemSettings,
                ctas = arrayListOf(
                    ErrorViewModel.AEMErrorCTA(
                        cta = value.lockedAtAndTErrorPrimaryButton,
                        ctaMethod = PrimaryButtonAction.COMPARE_YOUR_NETWORK,
                        false,
                    ),
                    ErrorViewModel.AEMErrorCTA(cta = value.lockedAtAndTErrorSecondaryButton, ctaMethod = PrimaryButtonAction.GO_BACK, false),
                ),
            ).toDabError(),
        )
        // Same update as displayEnableLocationContent: show the full screen error
        model.updateState { ErrorScreenState.withFullScreenErrorState(original = it, fullScreenErrorState = fullScreenErrorState) }
    }
}
//endregion
