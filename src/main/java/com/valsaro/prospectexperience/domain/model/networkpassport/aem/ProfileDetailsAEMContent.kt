/*
 * Holds the display text for a profile-details form, parsed with kotlinx.serialization: labels,
 * privacy text and link, button caption, per-field error messages and nested business forms. Every
 * property has a default, so JSON missing any key still decodes.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Three error messages default to null, not empty text, and requiredFieldError alone cannot be
 * null, so an explicit JSON null there fails decoding.
 */
@Serializable
data class ProfileDetailsAEMContent(
    val title: String? = "" ,
    val fName: String? = "",
    val mName: String? = "",
    val lName: String? = "",
    val email: String? = "",
    val phoneNumber: String? = "",
    val privacy: String? = "",
    val privacyLink: String? = "",
    val privacyURL: String? = "",
    val button: String? = "",
    val fNameError: String? = "",
    val mNameError: String? = "",
    val lNameError: String? = null,
    val emailError: String? = null,
    val phoneNumberError: String? = null,
    val businessDetails: String? = "",
    val businessDetailsForm: BusinessDetailsForm? = BusinessDetailsForm(),
    val businessSize: String? = "",
    val businessSizeForm: BusinessSizeForm? = BusinessSizeForm(),
    val myBusinessTitle: String? = "",
    val myBusiness: MyBusiness? = MyBusiness(),
    val requiredFieldError : String = ""
)
