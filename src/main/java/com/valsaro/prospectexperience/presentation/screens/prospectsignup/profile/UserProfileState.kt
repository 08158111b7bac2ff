/*
 * Describes a personal and business profile form as one immutable value, with each entered field
 * next to a nullable error text and a flag for the action button. Because it is a data class of
 * vals, it changes only by creating copies.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ProfileDetailsAEMContent

/**
 * Personal fields default to empty strings, business fields and errors default to null, and
 * btnEnabled defaults to false.
 */
data class UserProfileState(
    val title: String? = null,
    val aemContent: ProfileDetailsAEMContent? = null,
    val fName: String = "",
    val mi: String = "",
    val lName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val fNameError: String? = null,
    val mNameError: String? = null,
    val lNameError: String? = null,
    val emailError: String? = null,
    val phoneNumberError: String? = null,
    val btnEnabled: Boolean = false,
    val isBusinessPage: Boolean = false,
    val businessName: String? = null,
    val businessEmail: String? = null,
    val businessPhone: String? = null,
    val businessSize: String? = null,
    val businessType: String? = null,
    val businessSizeIndex: Int? = null,
    val businessTypeIndex: Int? = null,
    val businessNameError: String? = null,
    val businessEmailError: String? = null,
    val businessPhoneError: String? = null,
    val businessSizeError: String? = null,
    val businessTypeError: String? = null,
)
