package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Cart

/**
 * Null lists, flags and strings become empty or false, so the model cannot tell absent from empty;
 * only pricing and transform stay null.
 */
fun CartDto.toModel() = Cart(
    accessories = (accessories ?: listOf()).map { it.toModel() },
    accessoriesEipEligible = accessoriesEipEligible ?: false,
    accessoriesTotal = (accessoriesTotal ?: listOf()).map { it.toModel() },
    cartCreatedDate = cartCreatedDate ?: "",
    cartId = cartId ?: "",
    extCartId = extCartId ?: "",
    hasTaxExclusiveServices = hasTaxExclusiveServices ?: false,
    isAccessoryOnly = isAccessoryOnly ?: false,
    isByod = isByod ?: false,
    isEipOrder = isEipOrder ?: false,
    isSelectedPlanTaxInclusive = isSelectedPlanTaxInclusive ?: false,
    lines = (lines ?: listOf()).map { it.toModel() },
    pricing = pricing?.toModel(),
    selectedPlan = selectedPlan ?: "",
    transform = transform?.toModel()
)
