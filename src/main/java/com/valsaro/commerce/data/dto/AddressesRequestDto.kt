/*
 * Serializable wrapper for a single profile id, which decoding requires because it has no default.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddressesRequestDto(
    val profileId: String
)
