/*
 * Serializable product offering record that carries a nested list of cart item relationships.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so decoding succeeds when keys are absent.
 */
@Serializable
data class ProductOfferingDataDto(
    val group: String? = null,
    val id: String? = null,
    val soc : String? = null,
    val familyId :String? = null,
    val familyName : String? = null,
    val category : String? = null,
    val cartItemRelationships: List<CartItemRelationshipDataDto>? = null
)
