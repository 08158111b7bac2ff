package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Data Transfer Object for a Product Offering.
 */
@Serializable
data class ProductOfferingDto(
    val make: String,
    val model: String,
    val memory: String,
    val color: String,
    val carrier: String,
    val marketingName: String
)
