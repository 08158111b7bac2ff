/*
 * Serializable wrapper holding one required profile field; decoding fails if that field is
 * missing.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class ProfileResponseDto (
    val profile: ProfileDto
)
