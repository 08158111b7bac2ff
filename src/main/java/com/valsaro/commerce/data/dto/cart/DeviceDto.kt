package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Device
import com.valsaro.commerce.domain.model.cart.toDeviceAvailabilityStatus

/**
 * Every absent field becomes an empty string, false or 0, so only price can be null in the model.
 */
fun DeviceDto.toModel(): Device {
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
