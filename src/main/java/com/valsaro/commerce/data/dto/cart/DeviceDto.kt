/*
 * Defines the serializable device payload of a cart, in which every field is optional, and maps it
 * to the domain Device model. The extension function reads each nullable field and substitutes a
 * fixed default, so the resulting Device holds no nulls except possibly its price. The
 * availability text passes through toDeviceAvailabilityStatus before it is stored, and the nested
 * PriceDto is converted by its own toModel.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Device
import com.valsaro.commerce.domain.model.cart.toDeviceAvailabilityStatus
import kotlinx.serialization.Serializable

/**
 * Missing strings become empty strings, a missing eSimOverride becomes false and a missing
 * quantity becomes 0, so callers cannot tell these defaults from the same values actually sent in
 * the payload.
 */
fun DeviceDto.toModel(): Device {
    // Availability falls back to an empty string before conversion, so toDeviceAvailabilityStatus
    // always receives a non-null value; isFeatured stays a string rather than a Boolean.
    return Device(
        availability = (availability ?: "").toDeviceAvailabilityStatus(),
        availableFromDate = availableFromDate ?: "",
        availableToDate = availableToDate ?: "",
        category = category ?: "",
        color = color ?: "",
        colorSwatch = colorSwatch ?: "",
        description = description ?: "",
        eSimOverride = eSimOverride ?: false,
        familyId = familyId ?: "",
        familyName = familyName ?: "",
        id = id ?: "",
        imageUrl = imageUrl ?: "",
        inventoryStatus = inventoryStatus ?: "",
        isFeatured = isFeatured ?: "",
        manufacturer = manufacturer ?: "",
        memory = memory ?: "",
        memoryUom = memoryUom ?: "",
        offerId = offerId ?: "",
        offerName = offerName ?: "",
        offerSubtype = offerSubtype ?: "",
        offerType = offerType ?: "",
        price = price?.toModel(),
        quantity = quantity ?: 0,
        selectedPricingOption = selectedPricingOption ?: "",
        shortDescription = shortDescription ?: "",
        simType = simType ?: "",
        taxCode = taxCode ?: "",
        upc = upc ?: "",
        deviceImei = deviceImei ?: "",
    )
}

/**
 * Every field defaults to null, so it may be absent from the JSON.
 */
@Serializable
data class DeviceDto(
    val id: String? = null,
    val familyId: String? = null,
    val offerId: String? = null,
    val familyName: String? = null,
    val offerName: String? = null,
    val color: String? = null,
    val colorSwatch: String? = null,
    val imageUrl: String? = null,
    val memory: String? = null,
    val memoryUom: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val isFeatured: String? = null,
    val manufacturer: String? = null,
    val category: String? = null,
    val offerType: String? = null,
    val offerSubtype: String? = null,
    val upc: String? = null,
    val taxCode: String? = null,
    val simType: String? = null,
    val eSimOverride: Boolean? = null,
    val availability: String? = null,
    val inventoryStatus: String? = null,
    val availableFromDate: String? = null,
    val availableToDate: String? = null,
    val quantity: Int? = null,
    val selectedPricingOption: String? = null,
    val price: PriceDto? = null,
    val deviceImei: String? = null
)
