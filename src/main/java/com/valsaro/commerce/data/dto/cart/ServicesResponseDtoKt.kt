/*
 * Converts service DTOs and their prices into domain protection plan models, applying defaults
 * where response fields may be null.
 */
@file:JvmName("ServicesResponseDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.ProtectionPlan
import com.valsaro.commerce.domain.model.cart.ProtectionPlanPrice

/**
 * Null text and subcategory fields become empty, a null price stays null, cartConflict is false
 * unless exactly true, and other fields pass through unchanged.
 */
fun ServicesResponseDto.toModel() : ProtectionPlan {
    return ProtectionPlan(
        description = description.orEmpty(),
        offerId = offerId,
        offerName = offerName.orEmpty(),
        offerSubtype = offerSubtype,
        offerType = offerType,
        price = price?.toModel(),
        productSubCategories = productSubCategories.orEmpty(),
        serviceGroup = serviceGroup.orEmpty(),
        shortDescription = shortDescription.orEmpty(),
        cartConflict = cartConflict == true,
        currentSelection = currentSelection,
        existingSelection = existingSelection,
    )
}

/**
 * Delegates to the summary's own mapper; the summary is non-null here, so no default is needed.
 */
fun ServiceResponsePriceDto.toModel() : ProtectionPlanPrice =
    ProtectionPlanPrice(
        priceSummary = priceSummary.toModel(),
    )
