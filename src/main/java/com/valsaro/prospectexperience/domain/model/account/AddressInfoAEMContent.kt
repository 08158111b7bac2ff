/*
 * Holds a flat set of text values, plus optional privacy terms, that kotlinx.serialization decodes
 * into a single immutable object.
 */
package com.valsaro.prospectexperience.domain.model.account

import kotlinx.serialization.Serializable

/**
 * Every property except warningIconContentText lacks a default, so the decoder requires each of
 * them in the input and fails if one is missing; the nullable ones still need a key but accept
 * null. If warningIconContentText is absent, it becomes "warning".
 */
@Serializable
data class AddressInfoAEMContent(
    val title: String,
    val title2: String,
    val subTitle: String,
    val subTitleProfile: String,
    val subTitleProfileBusiness: String?,
    val subTitleBusiness: String?,
    val subHeader: String,
    val subHeader2: String,
    val subHeader3: String,
    val addressTextField: String,
    val addressErrorText: String,
    val aptTextField: String,
    val cityTextField: String,
    val cityErrorText: String,
    val zipCodeTextField: String,
    val zipCodeErrorText: String,
    val stateTextField: String,
    val stateErrorText: String,
    val sameShippingAddressTitle: String,
    val sameE911AddressTitle: String,
    val termsandConditionsText: String,
    val editText: String,
    val primaryButton: String,
    val primaryButton2: String,
    val invalidAddressErrorText: String,
    val profileDescription: String?,
    val addressDescription: String,
    val addressVerifiedDescription: String,
    val privacyTerms: PrivacyTerms?,
    val warningIconContentText: String = "warning",
)
