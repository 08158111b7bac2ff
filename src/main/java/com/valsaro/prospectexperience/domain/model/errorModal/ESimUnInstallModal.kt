/*
 * Holds three non-null strings: title, subtitle and one primary button label.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

data class ESimUnInstallModal (
    val eSimUnInstallErrorTitle: String,
    val eSimUnInstallErrorSubtitle: String,
    val eSimUnInstallErrorPrimaryButton: String
)
