/*
 * Bundles a not-eSIM error modal's four required strings, including two button labels.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

data class NotESimModal(
    val notESimErrorTitle: String,
    val notESimErrorSubtitle: String,
    val notESimErrorPrimaryButton: String,
    val notESimErrorSecondaryButton: String
)
