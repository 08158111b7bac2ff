/*
 * Maps a failure from information submission to a user-facing error type, logging an analytics
 * error first for BFFException and API exception failures. BFFException platform codes are grouped
 * into three ineligibility outcomes plus a generic fallback. API exceptions also fall back to the
 * generic error. Any other throwable gets the generic error without analytics. In every case the
 * caller receives a newly built BFFException through onError rather than the original exception.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorResponseEnum
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.presentation.screens.error.ErrorViewModel

internal fun IndividualAddressProfileViewModel.handleSubmitInformationError(
    e: Throwable,
    onError: (BFFException) -> Unit
) {
    when (e) {
        is BFFException -> {
            // A missing platform error passes a null code to fromValue; any value not listed below
            // ends in the else branch.
            when (ErrorResponseEnum.fromValue(e.platformError?.code)) {
                // Existing customers, invalid trial data and repeat trial use all share the
                // you-look-familiar error.
                ErrorResponseEnum.EXISTING_CUSTOMER,
                ErrorResponseEnum.INVALID_DATA_FOR_TRIAL,
                ErrorResponseEnum.ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL -> {
                    analyticsManager.trackError(
                        eventName = "Two Enrollments in 12 Months",
                        label = "You Look Familiar",
                        description = "Ineligible - Two Enrollments in 12 Months",
                        errorCode = e.statusCode
                    )
                    onError(BFFException(ErrorType.YOU_LOOK_FAMILIAR))
                }

                // These two codes share the we-have-met error.
                ErrorResponseEnum.INVALID_DATA_ALREADY_TMO_CUSTOMER,
                ErrorResponseEnum.INVALID_INPUT_MISSING_NONTMOMSISDN -> {
                    analyticsManager.trackError(
                        eventName = "Recent Or Current Users Are Ineligible",
                        label = "Ineligible Current Users",
                        description = "Ineligible Current Users",
                        errorCode = e.statusCode
                    )
                    onError(BFFException(ErrorType.WE_HAVE_MET))
                }

                // No number available for activation maps to the zip code error.
                ErrorResponseEnum.NUMBER_NOT_AVAILABLE_ACTIVATION -> {
                    analyticsManager.trackError(
                        eventName = "No Number Available For This Zip Code",
                        label = "No Number Available For This Zip Code",
                        description = "No Number Available For This Zip Code",
                        errorCode = e.statusCode
                    )
                    onError(BFFException(ErrorType.ZIP_CODE_ERROR))
                }

                else -> {
                    // Any other platform code gets the generic error, with the exception's status
                    // code logged.
                    analyticsManager.trackError(
                        eventName = "Visit Tmobile Store To Complete Transaction",
                        label = "Visit Tmobile Store To Complete Transaction",
                        description = "Visit Tmobile Store To Complete Transaction",
                        errorCode = e.statusCode
                    )
                    onError(BFFException(ErrorType.USER_GENERIC_ERROR))
                }
            }
        }

        is ErrorViewModel.APIException -> {
            // API exceptions log their own errorCode rather than a status code.
            analyticsManager.trackError(
                eventName = "Visit Tmobile Store To Complete Transaction",
                label = "Visit Tmobile Store To Complete Transaction",
                description = "Visit Tmobile Store To Complete Transaction",
                errorCode = e.errorCode
            )
            onError(BFFException(ErrorType.USER_GENERIC_ERROR))
        }

        else -> {
            // Other throwables skip analytics, so only the two known exception types are tracked.
            onError(BFFException(ErrorType.USER_GENERIC_ERROR))
        }
    }
}
