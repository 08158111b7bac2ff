/*
 * Serializable request body for adding a plan to a cart line.
 */
package com.valsaro.commerce.data.dto.cart.addPlan

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires every field, though wearableLineIds may still be an
 * empty list.
 */
@Serializable
data class AddPlanToCartRequestDto(
    val cartId: String,
    val deleteOldPlan: Boolean,
    val isGSM: Boolean,
    val lineId: String,
    val offerFamilyId: String,
    val soc: String,
    val wearableLineIds: List<String>
)
