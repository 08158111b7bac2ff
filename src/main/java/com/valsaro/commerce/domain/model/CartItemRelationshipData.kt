/*
 * Pairs a target item id with a relationship type; both are required.
 */
package com.valsaro.commerce.domain.model

data class CartItemRelationshipData(
    val id: String,
    val type: String
)
