/*
 * Serializable data naming a cart, a line, and offer ids to add or remove.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * Missing removal list, soc and planId decode to empty defaults.
 */
@Serializable
data class AddProtectionPlanRequestDto(
    val cartId: String,
    val lineId: String,
    val offerIdsToAdd: List<String>,
    val offerIdsToRemove: List<String> = emptyList(),
    val soc: String = "",
    val planId: String = ""
)
