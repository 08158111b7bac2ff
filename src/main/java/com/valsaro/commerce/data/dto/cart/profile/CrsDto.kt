/*
 * Serializable record in which type is required and properties defaults to null when absent.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

@Serializable
data class CrsDto(
    val properties: PropertiesDto? = null,
    val type: String
)
