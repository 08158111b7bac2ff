/*
 * Immutable serializable record for one device offer, carrying catalog, color, memory, SIM,
 * availability and stock fields plus a nested DevicePrice.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails when any field is missing or null.
 */
@Serializable
data class Device(
    val id: String,
    val familyID: String,
    val offerID: String,
    val familyName: String,
    val offerName: String,
    val color: String,
    val colorSwatch: String,
    val imageURL: String,
    val memory: String,
    val memoryUom: String,
    val description: String,
    val shortDescription: String,
    val isFeatured: String,
    val manufacturer: String,
    val category: String,
    val offerType: String,
    val offerSubtype: String,
    val upc: String,
    val taxCode: String,
    val simType: String,
    val eSimOverride: Boolean,
    val availability: String,
    val inventoryStatus: String,
    val availableFromDate: String,
    val availableToDate: String,
    val quantity: Long,
    val selectedPricingOption: String,
    val price: DevicePrice
)
