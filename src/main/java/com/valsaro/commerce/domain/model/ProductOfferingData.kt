/*
 * Describes one product offering by its group, id, soc, family and category, plus optional cart
 * item relationships; every field defaults to null.
 */
package com.valsaro.commerce.domain.model

data class ProductOfferingData(
    val group: String? = null,
    val id: String? = null,
    val soc: String? = null,
    val familyId: String? = null,
    val familyName: String? = null,
    val category: String? = null,
    val cartItemRelationships: List<CartItemRelationshipData>? = null
)
