/*
 * Holds one accessory offer as a serializable record of text fields, a Long quantity and a nested
 * AccessoryPrice.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present; flags and dates such
 * as isFeatured stay plain strings.
 */
@Serializable
data class Accessory(
    val id: String,
    val familyID: String,
    val offerID: String,
    val familyName: String,
    val offerName: String,
    val color: String,
    val colorSwatch: String,
    val imageURL: String,
    val description: String,
    val shortDescription: String,
    val isFeatured: String,
    val manufacturer: String,
    val category: String,
    val offerType: String,
    val offerSubtype: String,
    val upc: String,
    val taxCode: String,
    val availableToDate: String,
    val availableFromDate: String,
    val availability: String,
    val inventoryStatus: String,
    val quantity: Long,
    val selectedPricingOption: String,
    val price: AccessoryPrice,
)
