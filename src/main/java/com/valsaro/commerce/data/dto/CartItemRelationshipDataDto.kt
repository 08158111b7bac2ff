/*
 * Serializable id and type pair, built from the domain model by toDTO.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class CartItemRelationshipDataDto(
    val id: String,
    val type: String
)
