/*
 * Serializable record of one store's stock, pairing its store id and three status strings with a
 * list of SKU details.
 */
package com.valsaro.commerce.domain.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class Inventory(
    val displayMode: String,
    val skuDetails: List<SkuDetail>,
    val storeId: String,
    val storeParticipation: String
)
