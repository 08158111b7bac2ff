/*
 * Holds the display strings for a primary-line step, covering port-in choice, phone number entry,
 * errors and buttons, plus a nested PrivacyNoticeTerm, all decoded through kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model.switch_.lines

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name uses "switch" rather than the package's "switch_", and stays fixed if the class
 * moves; every field is required, so decoding fails when any key is missing.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.lines.PrimaryLineInfoAEMContent")
data class PrimaryLineInfoAEMContent(
    val header: String,
    val subTitle: String,
    val portInIntentQuestion: String,
    val portIntentError: String,
    val yesPortIn: String,
    val noPortIn: String,
    val phoneNumberQuestion: String,
    val newPhoneNumberNote: String,
    val phoneNumberPlaceholder: String,
    val phoneNumberError: String,
    val privacyNotice: PrivacyNoticeTerm,
    val primaryButton: String,
    val headerV2: String,
)
