/*
 * Converts a cart quote DTO into the domain CartQuote by copying its scalar fields and passing
 * each nested DTO through that DTO's own toModel mapper.
 */
package com.valsaro.commerce.data.dto.cart.quote

import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.cart.quote.CartQuote

/**
 * Null accessories and accessoriesTotal become empty lists, and a null selectedPlan becomes empty,
 * while null lines, transform and shippingOptions stay null in the model.
 */
fun CartQuoteDto.toModel() =
    CartQuote(
        accessories = accessories.orEmpty().map { it.toModel() },
        accessoriesEipEligible = accessoriesEipEligible,
        accessoriesTotal = accessoriesTotal.orEmpty().map { it.toModel() },
        cartCreatedDate = cartCreatedDate,
        cartId = cartId,
        extCartId = extCartId,
        hasTaxExclusiveServices = hasTaxExclusiveServices,
        isAccessoryOnly = isAccessoryOnly,
        isByod = isByod,
        isEipOrder = isEipOrder,
        isSelectedPlanTaxInclusive = isSelectedPlanTaxInclusive,
        lines = lines?.map { it.toModel() },
        pricing = pricing.toModel(),
        selectedPlan = selectedPlan.orEmpty(),
        transform = transform?.toModel(),
        shippingOptions = shippingOptions?.toModel()
    )
