/*
 * Holds the non-null title, description and single primary-button text for the eSIM pending modal.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

data class ESimPendingModal (
    val eSimPendingErrorTitle: String,
    val eSimPendingErrorDescription: String,
    val eSimPendingErrorPrimaryButton: String
)
