/*
 * Holds the five display strings of one error modal: a title, subtitle, description and two button
 * labels.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

data class YouLookFamiliarModal(
    val youLookFamiliarErrorTitle: String,
    val youLookFamiliarErrorSubtitle: String,
    val youLookFamiliarErrorDescription: String,
    val youLookFamiliarErrorPrimaryButton: String,
    val youLookFamiliarErrorSecondaryButton: String
)
