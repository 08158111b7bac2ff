/*
 * Combines identifier and availability fields with a nested Quantity, which serializes as a nested
 * object.
 */
package com.valsaro.commerce.domain.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class SkuDetail(
    val availabilityMessage: String,
    val availabilityStatus: Int,
    val quantity: Quantity,
    val skuId: String,
    val skuParticipation: String
)
