/*
 * Holds modal strings: title, subtitle and primary button are required, while link text and
 * description are nullable.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

data class GenericModal (
    val genericErrorTitle: String,
    val genericErrorSubtitle: String,
    val genericErrorLinkText: String?,
    val genericErrorDescription: String?,
    val genericErrorPrimaryButton: String,
)
