/*
 * Serializable profile record where profileId is required, while the name, phone and email fields
 * default to null when omitted.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileData(
    val profileId: String,
    val lastName: String? = null,
    val firstName: String? = null,
    val phoneNumber: String? = null,
    val emailId: String? =null,
)
