/*
 * Holds one plan line in a cart as an immutable record of offer identifiers, pricing, quantity,
 * socs and upc.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings decoding needs every key present; only
 * dataOptions and price accept null.
 */
@Serializable
data class CartPlan(
    val category: String,
    val dataOptions: DataOptions?,
    val description: String,
    val familyName: String,
    val id: String,
    val isFeatured: String,
    val manufacturer: String,
    val offerFamilyId: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String,
    val offerType: String,
    val price: PlanPrice?,
    val quantity: Int,
    val socs: List<String>,
    val taxInclusive: Boolean,
    val upc: String
)
