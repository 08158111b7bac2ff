/*
 * Models a shopping cart as a serializable value holding its accessories, lines, optional pricing
 * and transform, and flags that describe the kind of order.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every field present, including the nullable pricing
 * and transform.
 */
@Serializable
data class Cart(
    val accessories: List<Accessory>,
    val accessoriesEipEligible: Boolean,
    val accessoriesTotal: List<AccessoriesTotal>,
    val cartCreatedDate: String,
    val cartId: String,
    val extCartId: String,
    val hasTaxExclusiveServices: Boolean,
    val isAccessoryOnly: Boolean,
    val isByod: Boolean,
    val isEipOrder: Boolean,
    val isSelectedPlanTaxInclusive: Boolean,
    val lines: List<Line>,
    val pricing: CartPricing?,
    val selectedPlan: String,
    val transform: Transform?
)
