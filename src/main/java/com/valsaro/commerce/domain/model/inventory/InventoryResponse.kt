/*
 * Serializable wrapper whose single field holds a list of Inventory records.
 */
package com.valsaro.commerce.domain.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class InventoryResponse(
    val inventory: List<Inventory>
)
