/*
 * Holds one product's family-level data for kotlinx.serialization, nesting color options and SKUs
 * as lists of other DTOs.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the input decodes as null
 * instead of throwing.
 */
@Serializable
data class ProductDto(
    val familyName: String? = null,
    val manufacturer: String? = null,
    val operatingSystem: String? = null,
    val urlEncodedFamilyName: String? = null,
    val averageStarRating: Double? = null,
    val ratingsCount: Long? = null,
    val colorOptions: List<ProductColorOptionDto>? = null,
    val defaultSKU: String? = null,
    val skus: List<SkuDto>? = null,
    val network: List<String>? = null
)
