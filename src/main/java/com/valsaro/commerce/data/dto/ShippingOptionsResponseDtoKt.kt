/*
 * Extension functions convert shipping-option DTOs into domain models. ShippingOptionDto.toModel
 * sits at the top and calls the cost and store conversions for its nested fields. StoreDto.toModel
 * in turn converts its location and opening hours. Fields read through orEmpty become empty values
 * rather than null, while optional nested objects stay null.
 */
@file:JvmName("ShippingOptionsResponseDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.Cost
import com.valsaro.commerce.domain.model.Price
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.AddressShippingOptions
import com.valsaro.commerce.domain.model.storepickup.Location
import com.valsaro.commerce.domain.model.storepickup.StandardHour
import com.valsaro.commerce.domain.model.storepickup.StoreData

/**
 * The arguments are positional, so listPrice must stay first and salePrice second to match the
 * Price constructor.
 */
fun PriceDto.toModel(): Price {
    return Price(listPrice, salePrice)
}

/**
 * Amount and display are passed by position in that order.
 */
fun CostDto.toModel(): Cost {
    return Cost(amount, display)
}

/**
 * Address is converted only when present and otherwise stays null.
 */
fun LocationDto.toModel(): Location {
    return Location(
        utcOffset = utcOffset,
        latitude = latitude,
        longitude = longitude,
        address = address?.toModel()
    )
}

/**
 * Location is converted without a safe call, so a store always carries a location. Missing
 * standardHours becomes an empty list instead of null.
 */
fun StoreDto.toModel(): StoreData {
    return StoreData(
        storeParticipation = storeParticipation.orEmpty(),
        displayMode = displayMode.orEmpty(),
        eligibleFulfillmentType = eligibleFulfillmentType,
        id = id,
        type = type,
        storeDefinition = storeDefinition,
        name = name,
        telephone = telephone,
        url = url,
        inStoreAppointment = inStoreAppointment,
        description = description,
        deviceRepair = deviceRepair,
        hasSprintStack = hasSprintStack,
        hasTmobileStack = hasTmobileStack,
        location = location.toModel(),
        spanish = spanish,
        inStoreWaitTime = inStoreWaitTime.orEmpty(),
        storeTag = storeTag,
        storeDistance = storeDistance,
        staticMap = staticMap.orEmpty(),
        standardHours = standardHours?.map { it.toModel() }.orEmpty()
    )
}

fun StandardHourDto.toModel(): StandardHour {
    return StandardHour(
        day = day,
        opens = opens,
        closes = closes,
        formattedOpens = formattedOpens,
        formattedCloses = formattedCloses
    )
}

fun AddressShippingOptionDto.toModel(): AddressShippingOptions {
    return AddressShippingOptions(
        streetAddress = streetAddress,
        addressLocality = addressLocality,
        addressRegion = addressRegion,
        postalCode = postalCode
    )
}

/**
 * Cost, price and tax stay null when absent. UpfrontPrice and storeList fall back to empty lists,
 * so callers can iterate them without null checks.
 */
fun ShippingOptionDto.toModel(): ShippingOption {
    return ShippingOption(
        id = id,
        carrier = carrier.orEmpty(),
        displayName = displayName.orEmpty(),
        cost = cost?.toModel(),
        upfrontPrice = upfrontPrice?.map { it.toModel() }.orEmpty(),
        selected = selected,
        price = price?.toModel(),
        shipmentDetailsId = shipmentDetailsId.orEmpty(),
        optionsId = optionsId,
        tax = tax?.toModel(),
        storeList = storeList?.map { it.toModel() }.orEmpty()
    )
}
