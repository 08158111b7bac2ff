/*
 * Serializable payload that pairs one payment option with the accessory SKUs to add.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AccessoriesCartRequest(
    val paymentOption: String,
    val accessorySkus: List<String>
)
