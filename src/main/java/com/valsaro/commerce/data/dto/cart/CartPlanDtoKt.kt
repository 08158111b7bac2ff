/*
 * Maps a cart plan DTO to the CartPlan domain model, giving missing scalar fields defaults.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.CartPlan

/**
 * Nested dataOptions and price stay null when absent; quantity falls back to 0 and taxInclusive to
 * false.
 */
fun CartPlanDto.toModel(): CartPlan = CartPlan(
    category = category.orEmpty(),
    dataOptions = dataOptions?.toModel(),
    description = description.orEmpty(),
    familyName = familyName.orEmpty(),
    id = id.orEmpty(),
    isFeatured = isFeatured.orEmpty(),
    manufacturer = manufacturer.orEmpty(),
    offerFamilyId = offerFamilyId.orEmpty(),
    offerId = offerId.orEmpty(),
    offerName = offerName.orEmpty(),
    offerSubtype = offerSubtype.orEmpty(),
    offerType = offerType.orEmpty(),
    price = price?.toModel(),
    quantity = quantity ?: 0,
    socs = socs.orEmpty(),
    taxInclusive = taxInclusive ?: false,
    upc = upc.orEmpty(),
)
