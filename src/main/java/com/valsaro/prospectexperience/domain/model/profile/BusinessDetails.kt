/*
 * Serializable value holding a business's name, contact, size and type details.
 */
package com.valsaro.prospectexperience.domain.model.profile

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates missing keys, while explicit nulls stay null.
 */
@Serializable
data class BusinessDetails(
    val businessName: String? = "",
    val businessEmailAddress: String? = "",
    val businessPhoneNumber: String? = "",
    val businessSize: String? = "",
    val businessType: String? = ""
)
