/*
 * Holds one device's make, model, memory, color, carrier and marketing name, serializable through
 * kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.tradein

import kotlinx.serialization.Serializable

@Serializable
data class ProductOffering(
    val make: String,
    val model: String,
    val memory: String,
    val color: String,
    val carrier: String,
    val marketingName: String
)
