/*
 * Serializable option record with a default flag, three text fields and a soc string.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class DataOptions(
    val default: Boolean,
    val description: String,
    val displayName: String,
    val label: String,
    val soc: String,
)
