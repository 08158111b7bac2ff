/*
 * Handles a failed address validation by logging the throwable, sending a fixed error event to
 * analytics and passing a generic BFFException to the caller.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType

import timber.log.Timber

internal fun logAddressValidateError(
    viewModel: AddressFormViewModel,
    t: Throwable,
    onError: ((BFFException) -> Unit)?
) {
    Timber.e(t)
    viewModel.analyticsManager.trackError(
        "Network Pass Try Again Later",
        "Request Cannot Be Processed Now Try Again Later",
        "Request Cannot Be Processed Now Try Again Later",
        0
    )
    // When onError is null the callback is skipped, but logging and tracking still happen.
    onError?.invoke(BFFException(ErrorType.GENERIC_ERROR))
}
