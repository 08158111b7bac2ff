/*
 * Serializable payload pairing a list of location strings with a list of product strings.
 */
package com.valsaro.commerce.domain.model.inventory

import kotlinx.serialization.Serializable

@Serializable
data class InventoryRequest(
    val locations: List<String>,
    val products: List<String>
)
