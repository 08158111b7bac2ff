/*
 * Serializable holder of two string lists, named locations and products.
 */
package com.valsaro.commerce.data.dto.inventory

import kotlinx.serialization.Serializable

@Serializable
data class InventoryRequestDto (
    val locations: List<String>,
    val products: List<String>
)
