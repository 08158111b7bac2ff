/*
 * Serializable record of three required strings: zip code, msisdn and sku.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

@Serializable
data class ServicesRequestDto(
    val zipCode: String,
    val msisdn: String,
    val sku: String,
)
