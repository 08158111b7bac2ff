/*
 * Picks a pass-content flow from the use case based on the exception's error type, collects it
 * into a collector built around this ErrorViewModel, and only then stores a string key naming the
 * case. Every branch keeps that collect-then-assign order, so errorKey names a case only after its
 * content flow has finished. Several branches share a content source or a collector and differ
 * only in the other part or in the key. The LOCKED_NON_AT_AND_T branch is the only one that
 * reports to analytics, and it does so before loading content.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType

/**
 * Loads the pass content that matches the type of [error], shows it, and then records
 * the matching error key. Unknown or missing types fall back to the generic error.
 */
internal suspend fun ErrorViewModel.setErrorType(error: BFFException) {
    // Matching is by enum constant, so a constant added to ErrorType without its own branch falls
    // into the else branch and is stored under the generic key.
    when (error.errorType) {
        ErrorType.GENERIC_ERROR -> {
            // Each emission updates the UI again, so a flow that emits twice updates the UI twice.
            networkPassContentUseCase.getGenericError().collect(ErrorViewModelSetErrorTypeCollector1(this))
            // collect suspends until the flow completes, so this assignment waits for every
            // emission; if the flow throws, errorKey keeps its previous value.
            errorKey = "GENERIC_ERROR"
        }

        ErrorType.ESIM_TIMEOUT -> {
            // Reuses the generic content through a separate collector but stores its own key, so
            // errorKey still tells a timeout apart from a generic error.
            networkPassContentUseCase.getGenericError().collect(ErrorViewModelSetErrorTypeCollector2(this))
            errorKey = "ESIM_TIMEOUT"
        }

        ErrorType.USER_GENERIC_ERROR -> {
            // GenericModalErrorCollector is shared with OUTSIDE_US and ENABLE_LOCATION; those
            // branches differ only in content source and key.
            networkPassContentUseCase.getUserGenericError().collect(GenericModalErrorCollector(this))
            errorKey = "USER_GENERIC_ERROR"
        }

        ErrorType.OUTSIDE_US -> {
            networkPassContentUseCase.getOutsideUSError().collect(GenericModalErrorCollector(this))
            errorKey = "OUTSIDE_US"
        }

        ErrorType.WE_HAVE_MET -> {
            networkPassContentUseCase.getWeHaveMetError().collect(CurrentCustomerErrorCollector(this))
            errorKey = "WE_HAVE_MET"
        }

        ErrorType.ZIP_CODE_ERROR -> {
            networkPassContentUseCase.getZipCodeError().collect(ZipCodeErrorCollector(this))
            // Each key equals the constant's own name, for example ZIP_CODE_ERROR stores
            // "ZIP_CODE_ERROR"; only the else branch breaks this pairing.
            errorKey = "ZIP_CODE_ERROR"
        }

        ErrorType.FIVE_G_CAPABLE_DEVICE -> {
            networkPassContentUseCase.getFiveGCapableDeviceError().collect(FiveGDeviceErrorCollector(this))
            errorKey = "FIVE_G_CAPABLE_DEVICE"
        }

        ErrorType.LOCKED_NON_AT_AND_T -> {
            // The event is sent before the content is fetched, so it is recorded even if loading
            // fails or never completes; the same text fills all three text arguments.
            analyticsManager.trackError(
                "Your Phone Is Locked To Your Carrier",
                "Your Phone Is Locked To Your Carrier",
                "Your Phone Is Locked To Your Carrier",
                0
            )
            networkPassContentUseCase.getNotATAndTError().collect(NotAtAndTErrorCollector(this))
            errorKey = "LOCKED_NON_AT_AND_T"
        }

        ErrorType.LOCKED_AT_AND_T -> {
            networkPassContentUseCase.getATAndTError().collect(ErrorViewModelSetErrorTypeCollector10(this))
            errorKey = "LOCKED_AT_AND_T"
        }

        ErrorType.ENABLE_LOCATION -> {
            networkPassContentUseCase.enableLocationError().collect(GenericModalErrorCollector(this))
            errorKey = "ENABLE_LOCATION"
        }

        ErrorType.YOU_LOOK_FAMILIAR -> {
            networkPassContentUseCase.getYouLookFamiliarError().collect(ErrorViewModelSetErrorTypeCollector12(this))
            errorKey = "YOU_LOOK_FAMILIAR"
        }

        ErrorType.NOT_E_SIM_ERROR_CAPABLE -> {
            networkPassContentUseCase.getESimNotCapableError().collect(ErrorViewModelSetErrorTypeCollector13(this))
            errorKey = "NOT_E_SIM_ERROR_CAPABLE"
        }

        ErrorType.NO_CARRIER -> {
            networkPassContentUseCase.getNoCarrierError().collect(ErrorViewModelSetErrorTypeCollector14(this))
            errorKey = "NO_CARRIER"
        }

        ErrorType.PHONE_NOT_ELIGIBLE -> {
            networkPassContentUseCase.getYourPhoneNotEligible().collect(ErrorViewModelSetErrorTypeCollector15(this))
            errorKey = "PHONE_NOT_ELIGIBLE"
        }

        ErrorType.E_SIM_INSTALL_ERROR -> {
            networkPassContentUseCase.getESimInstallError().collect(ErrorViewModelSetErrorTypeCollector16(this))
            errorKey = "E_SIM_INSTALL_ERROR"
        }

        ErrorType.ESIM_PENDING -> {
            networkPassContentUseCase.getESimPendingError().collect(ErrorViewModelSetErrorTypeCollector17(this))
            errorKey = "ESIM_PENDING"
        }

        ErrorType.E_SIM_NOT_AVAILABLE_ERROR -> {
            networkPassContentUseCase.getESimUnAvailableError().collect(ErrorViewModelSetErrorTypeCollector18(this))
            errorKey = "E_SIM_NOT_AVAILABLE_ERROR"
        }

        ErrorType.SUBMIT_ORDER_MAX_ATTEMPT -> {
            networkPassContentUseCase.getSubmitMaxAttemptError().collect(ErrorViewModelSetErrorTypeCollector19(this))
            errorKey = "SUBMIT_ORDER_MAX_ATTEMPT"
        }

        else -> {
            // The fallback writes the same key as a real GENERIC_ERROR, so errorKey alone cannot
            // show that the type was unmatched.
            networkPassContentUseCase.getGenericError().collect(ErrorViewModelSetErrorTypeCollector20(this))
            errorKey = "GENERIC_ERROR"
        }
    }
}
