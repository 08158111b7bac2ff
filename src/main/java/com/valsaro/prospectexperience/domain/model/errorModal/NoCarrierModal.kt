/*
 * Groups the four strings a no-carrier error modal shows; all are required and non-null.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

data class NoCarrierModal(
    val noCarrierErrorTitle: String,
    val noCarrierErrorSubtitle: String,
    val noCarrierErrorDescription: String,
    val noCarrierErrorPrimaryButton: String
)
