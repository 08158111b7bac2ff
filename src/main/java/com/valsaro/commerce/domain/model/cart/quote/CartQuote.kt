/*
 * Holds a cart's quote as one immutable serializable snapshot: its lines, accessories, pricing,
 * selected plan and order flags, with lines, transform and shipping options allowed to be null.
 */
package com.valsaro.commerce.domain.model.cart.quote

import com.valsaro.commerce.domain.model.cart.AccessoriesTotal
import com.valsaro.commerce.domain.model.cart.Accessory
import com.valsaro.commerce.domain.model.cart.CartPricing
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.ShippingOptions
import com.valsaro.commerce.domain.model.cart.Transform
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so kotlinx.serialization requires every key when decoding,
 * nullable ones included, unless the decoder is configured otherwise; a missing key fails instead
 * of becoming null.
 */
@Serializable
data class CartQuote(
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
    val lines: List<Line>?,
    val pricing: CartPricing,
    val selectedPlan: String,
    val transform: Transform?,
    val shippingOptions: ShippingOptions?,
)
