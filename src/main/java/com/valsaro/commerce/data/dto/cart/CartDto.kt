/*
 * Decodes a cart payload into CartDto, where any field may be absent, and toModel turns it into
 * the domain Cart with fallbacks. Absent lists become empty lists, and each element is mapped
 * through its own toModel. Absent flags become false and absent strings become empty, while
 * pricing and transform stay null.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Cart
import kotlinx.serialization.Serializable

/**
 * For example, a payload with only cartId set yields a Cart with that id, no lines or accessories,
 * every flag false, and null pricing.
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

/**
 * Each null default lets the payload omit that key without a decoding error.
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
