/*
 * Serializable key/value pair carrying one cart metadata entry across the data layer.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartMetaDataDto(
    val key: String,
    val value: String
)
