/*
 * Groups the texts of the current-customer error modal: title, subtitle, description and two
 * buttons.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

/**
 * Every text is non-null, so callers must supply all five.
 */
data class CurrentCustomerModal(
    val currentCustomerErrorTitle: String,
    val currentCustomerErrorSubtitle: String,
    val currentCustomerErrorDescription: String,
    val currentCustomerErrorPrimaryButton: String,
    val currentCustomerErrorSecondaryButton: String
)
