/*
 * Holds the display strings for an identity check form (SSN, date of birth, ID document, state,
 * expiration date, legal terms, button and loading labels) as one kotlinx.serialization record.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays the same even if the class or package is renamed. Every property is a
 * non-null String with no default, so decoding fails if any key is missing.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.IdentityCheckAEMContent")
data class IdentityCheckAEMContent(
    val title: String,
    val subTitle: String,
    val ssnTextFieldPlaceholder: String,
    val identitySectionTitle: String,
    val ssnTextFieldHelpText: String,
    val ssnErrorText: String,
    val ssnIconHide: String,
    val ssnIconUnHide: String,
    val dateOfBirthErrorText: String,
    val dobMinimumAgeErrorText: String,
    val idSectionTitle: String,
    val idTypePlaceholder: String,
    val idTypeHelpText: String,
    val idTypeErrorText: String,
    val statePlaceholder: String,
    val stateErrorText: String,
    val stateDescriptionIcon: String,
    val idNumberPlaceholder: String,
    val idNumberErrorText: String,
    val expirationDatePlaceholder: String,
    val expirationDescriptionIcon: String,
    val expirationDateErrorText: String,
    val dateOfBirthPlaceholder: String,
    val collectIDLegalTermsText: String,
    val primaryButtonTitle: String,
    val loadingTitle: String,
)
