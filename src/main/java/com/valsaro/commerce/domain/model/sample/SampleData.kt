/*
 * Wraps a single name string in a data class that kotlinx.serialization can encode.
 */
package com.valsaro.commerce.domain.model.sample

import kotlinx.serialization.Serializable

@Serializable
data class SampleData(
    val name: String
)
