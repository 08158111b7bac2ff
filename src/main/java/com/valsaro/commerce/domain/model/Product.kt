/*
 * Holds one product's listing data as an immutable value; every property is nullable and has a
 * default, so callers can build a Product from any subset of fields.
 */
package com.valsaro.commerce.domain.model

/**
 * Equality and copy() compare and carry all twelve properties.
 */
data class Product(

    val familyName: String? = null,
    val manufacturer: String? = null,
    val operatingSystem: String? = null,
    val urlEncodedFamilyName: String? = null,
    val averageStarRating: Double? = null,
    val ratingsCount: Long? = null,
    val colorOptions: List<ColorOption>? = null,
    val defaultSKU: String? = null,
    val skus: List<ProductSku>? = null,
    val network: List<String>? = null,
    val thumbnailUrl : String?= "",
    val productPricing: ProductPricing? = null
)
