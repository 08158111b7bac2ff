/*
 * Holds the display text for a secondary-line details form: line name, phone model, email, SIM
 * notes, port-in and same-account questions, their error messages, and a nested privacy notice.
 * Instances are built by kotlinx.serialization from structured content.
 */
package com.valsaro.prospectexperience.domain.model.switch_.lines

import kotlinx.serialization.Serializable

/**
 * Only the two uniqueness messages have defaults, so input may omit them and get the built-in
 * text. Decoding fails if any other property is missing.
 */
@Serializable
data class SecondaryLineInfoAEMContent(
    val header: String,
    val subTitle: String,
    val lockStatusLinkText: String,
    val deleteLineText: String,
    val addAnotherLineTitle: String,
    val lineNamePlaceholder: String,
    val lineNameError: String,
    val lineNameErrorNotUnique: String = "Please enter a unique name for each line",
    val lineNameErrorNotUniqueBanner: String = "We can’t assign the same name to more than one line on your new plan.",
    val lineNameFieldSubtext: String,
    val phoneModelPlaceholder: String,
    val phoneModelError: String,
    val phoneModelFieldSubtext: String,
    val emailPlaceholder: String,
    val emailError: String,
    val deviceNotListed: String,
    val deviceNotListedPlaceholder: String,
    val pSIMDeviceNote: String,
    val eSIMDeviceNote: String,
    val portInIntentQuestion: String,
    val portIntentError: String,
    val yesPortIn: String,
    val noPortIn: String,
    val phoneNumberQuestion: String,
    val phoneNumberError: String,
    val accountPortInQuestion: String,
    val accountIntentError: String,
    val yesSameAccount: String,
    val notSameAccount: String,
    val primaryButton: String,
    val privacyNotice: PrivacyNoticeTerm
)
