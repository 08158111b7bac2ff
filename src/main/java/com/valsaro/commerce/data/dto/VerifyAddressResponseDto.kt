/*
 * Serializable wrapper around a list of validated address records.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAddressResponseDto(
    val addresses: List<ValidatedAddressDto>
)
