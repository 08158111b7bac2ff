/*
 * Carries one accessory entry of cart data in the shape kotlinx.serialization decodes and encodes,
 * with every field optional.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so keys missing from the input decode as null instead of
 * failing. Dates and flags such as isFeatured stay raw strings for callers to parse, and quantity
 * is the only numeric field.
 */
@Serializable
data class AccessoryDto(
    val availability: String? = null,
    val availableFromDate: String? = null,
    val availableToDate: String? = null,
    val category: String? = null,
    val color: String? = null,
    val colorSwatch: String? = null,
    val description: String? = null,
    val familyId: String? = null,
    val familyName: String? = null,
    val id: String? = null,
    val imageUrl: String? = null,
    val inventoryStatus: String? = null,
    val isFeatured: String? = null,
    val manufacturer: String? = null,
    val offerId: String? = null,
    val offerName: String? = null,
    val offerSubtype: String? = null,
    val offerType: String? = null,
    val price: PriceDto? = null,
    val quantity: Int? = null,
    val selectedPricingOption: String? = null,
    val shortDescription: String? = null,
    val taxCode: String? = null,
    val upc: String? = null
)
