/*
 * Holds one plan entry in a cart as a kotlinx.serialization record, with nested data-option and
 * price objects and a list of socs strings.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input that omits any key still decodes, leaving that field
 * null.
 */
@Serializable
data class CartPlanDto(
    val category: String? = null,
    val dataOptions: DataOptionsDto? = null,
    val description: String? = null,
    val familyName: String? = null,
    val id: String? = null,
    val isFeatured: String? = null,
    val manufacturer: String? = null,
    val offerFamilyId: String? = null,
    val offerId: String? = null,
    val offerName: String? = null,
    val offerSubtype: String? = null,
    val offerType: String? = null,
    val price: PlanPriceDto? = null,
    val quantity: Int? = null,
    val socs: List<String>? = null,
    val taxInclusive: Boolean? = null,
    val upc: String? = null,
)
