/*
 * Converts a ServiceDto into the domain Service by filling each absent field with a default, so
 * price is the only field that can stay null.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Service

/**
 * Each orEmpty call gives an empty value for a missing field, a missing quantity becomes 0 and
 * missing flags become false, so callers cannot tell an absent field from one sent empty, zero or
 * false.
 */
internal fun ServiceDto.toModel() = Service(
    actionCode = actionCode.orEmpty(),
    category = category.orEmpty(),
    description = description.orEmpty(),
    familyName = familyName.orEmpty(),
    id = id.orEmpty(),
    isFeatured = isFeatured.orEmpty(),
    manufacturer = manufacturer.orEmpty(),
    offerId = offerId.orEmpty(),
    offerName = offerName.orEmpty(),
    offerSubtype = offerSubtype.orEmpty(),
    offerType = offerType.orEmpty(),
    price = price?.toModel(),
    productSubCategories = productSubCategories.orEmpty(),
    quantity = quantity ?: 0,
    selected = selected ?: false,
    serviceGroup = serviceGroup.orEmpty(),
    shortDescription = shortDescription.orEmpty(),
    taxInclusive = taxInclusive ?: false,
    upc = upc.orEmpty(),
)
