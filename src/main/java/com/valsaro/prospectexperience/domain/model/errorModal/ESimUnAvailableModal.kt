/*
 * Holds four non-null strings: a title, a subtitle and primary and secondary button labels.
 */
package com.valsaro.prospectexperience.domain.model.errorModal

data class ESimUnAvailableModal (
    val eSimUnAvailableErrorTitle: String,
    val eSimUnAvailableErrorSubtitle: String,
    val eSimUnAvailableErrorPrimaryButton: String,
    val eSimUnAvailableErrorSecondaryButton: String
)
