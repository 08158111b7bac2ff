/*
 * Serializable label–value pair; absent JSON keys decode to null through the defaults.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KeyFeature(
    @SerialName("label")
    val label: String? = null,
    @SerialName("value")
    val value: String? = null
)
