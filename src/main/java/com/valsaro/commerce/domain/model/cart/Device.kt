/*
 * Holds a serializable cart device record whose nullable availability comes from parsing raw
 * status text with the string extension below.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * Maps a nullable status string to an enum value; matching is exact and case-sensitive, so null,
 * lowercase or unknown text gives null.
 */
fun String?.toDeviceAvailabilityStatus(): DeviceAvailabilityStatus? {
    // Input "PRE-ORDER" maps to PREORDER, whose availability text has no hyphen, so this value
    // does not round-trip through its own string.
    return when (this) {
        "AVAILABLE" -> DeviceAvailabilityStatus.AVAILABLE
        "BACKORDER" -> DeviceAvailabilityStatus.BACKORDER
        "PRE-ORDER" -> DeviceAvailabilityStatus.PREORDER
        else -> null
    }
}

/**
 * No field has a default, so every value must be supplied on construction; only availability and
 * price accept null.
 */
@Serializable
data class Device(
    val availability: DeviceAvailabilityStatus?,
    val availableFromDate: String,
    val availableToDate: String,
    val category: String,
    val color: String,
    val colorSwatch: String,
    val description: String,
    val eSimOverride: Boolean,
    val familyId: String,
    val familyName: String,
    val id: String,
    val imageUrl: String,
    val inventoryStatus: String,
    val isFeatured: String,
    val manufacturer: String,
    val memory: String,
    val memoryUom: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String,
    val offerType: String,
    val price: Price?,
    val quantity: Int,
    val selectedPricingOption: String,
    val shortDescription: String,
    val simType: String,
    val taxCode: String,
    val upc: String,
    val deviceImei: String,
)
