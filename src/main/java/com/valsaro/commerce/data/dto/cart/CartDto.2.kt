package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a cart payload missing any key still decodes;
 * callers must handle each absent value.
 */
@Serializable
data class CartDto(
    val cartCreatedDate: String? = null,
    val cartId: String? = null,
    val extCartId: String? = null,
    val accessoriesTotal: List<AccessoriesTotalDto>? = null,
    val accessoriesEipEligible: Boolean? = null,
    val pricing: CartPricingDto? = null,
    val lines: List<LineDto>? = null,
    val accessories: List<AccessoryDto>? = null,
    val selectedPlan: String? = null,
    val isSelectedPlanTaxInclusive: Boolean? = null,
    val isEipOrder: Boolean? = null,
    val transform: TransformDto? = null,
    val hasTaxExclusiveServices: Boolean? = null,
    val isAccessoryOnly: Boolean? = null,
    val isByod: Boolean? = null
)
