/*
 * Serializable profile in which only profileId is required; any missing contact field decodes to
 * null.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileDto(
    val profileId: String,
    val lastName: String? = null,
    val firstName: String? = null,
    val phoneNumber: String? = null,
    val emailId: String? = null,
)
