/*
 * Maps shipping-option request DTOs to domain models, converting the nested details DTO through
 * its own toModel extension.
 */
@file:JvmName("UpdateShippingOptionRequestDtoKt")

package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.ShippingOptionDetails
import com.valsaro.commerce.domain.model.UpdateShippingOptionRequest

/**
 * Both cart IDs pass through unchanged; only the nested shippingOptions needs its own conversion.
 */
fun UpdateShippingOptionRequestDto.toModel(): UpdateShippingOptionRequest {
    return UpdateShippingOptionRequest(
        cartId = cartId,
        extCartId = extCartId,
        shippingOptions = shippingOptions.toModel()
    )
}

/**
 * Field-for-field copy with no validation or defaulting of values.
 */
fun ShippingOptionDetailsDto.toModel(): ShippingOptionDetails {
    return ShippingOptionDetails(
        optionsId = optionsId,
        shipmentDetailsId = shipmentDetailsId,
        isBopuisOrder = isBopuisOrder
    )
}
