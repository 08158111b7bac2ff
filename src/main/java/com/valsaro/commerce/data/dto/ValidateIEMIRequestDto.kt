/*
 * Serializable request body carrying an id and its type string.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ValidateIEMIRequestDto(
    val id: String,
    val type: String
)
