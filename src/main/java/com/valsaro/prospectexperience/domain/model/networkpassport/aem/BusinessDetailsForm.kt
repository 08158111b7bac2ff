/*
 * Holds three business contact values plus per-field error texts, including size and type errors
 * that have no matching value fields, as a kotlinx-serializable data class.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Keys missing from decoded input fall back to empty strings, while an explicit null is kept,
 * since every property is nullable.
 */
@Serializable
data class BusinessDetailsForm(
    val businessName: String? = "",
    val email: String? = "",
    val phoneNumber: String? = "",
    val businessNameError: String? = "",
    val emailError: String? = "",
    val phoneNumberError: String? = "",
    val businessSizeError: String? = "",
    val businessTypeError: String? = "",
)
