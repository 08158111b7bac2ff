/*
 * Serializable store inventory record: display mode, participation, store id and per-SKU details.
 */
package com.valsaro.commerce.data.dto.inventory

import kotlinx.serialization.Serializable

@Serializable
data class InventoryDto(
    val displayMode: String,
    val skuDetails: List<SkuDetailDto>,
    val storeId: String,
    val storeParticipation: String,
)
