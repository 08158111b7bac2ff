/*
 * Converts trade-in catalog response DTOs into domain models by copying each field unchanged.
 */
@file:JvmName("TradeInAllModelsResponseDtoKt")

package com.valsaro.commerce.data.dto.tradein

import com.valsaro.commerce.domain.model.tradein.ProductOffering
import com.valsaro.commerce.domain.model.tradein.TradeInAllModels

/**
 * Maps every offering through ProductOfferingDto.toModel, keeping order; an empty list gives an
 * empty list.
 */
fun TradeInAllModelsResponseDto.toModel(): TradeInAllModels = TradeInAllModels(
    productOfferings = productOfferings.map { it.toModel() },
)

fun ProductOfferingDto.toModel(): ProductOffering = ProductOffering(
    make = make,
    model = model,
    memory = memory,
    color = color,
    carrier = carrier,
    marketingName = marketingName,
)
