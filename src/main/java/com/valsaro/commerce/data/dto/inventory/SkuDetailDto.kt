/*
 * Holds one SKU's availability data for kotlinx.serialization: a numeric status, message text,
 * nested quantity and participation string.
 */
package com.valsaro.commerce.data.dto.inventory

import kotlinx.serialization.Serializable

@Serializable
data class SkuDetailDto(
    val availabilityMessage: String,
    val availabilityStatus: Int,
    val quantity: QuantityDto,
    val skuId: String,
    val skuParticipation: String
)
