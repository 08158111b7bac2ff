/*
 * Serializable wrapper holding a nullable list of InventoryDto entries.
 */
package com.valsaro.commerce.data.dto.inventory

import kotlinx.serialization.Serializable

@Serializable
data class InventoryResponseDto (
    val inventory: List<InventoryDto>?
)
