/*
 * Holds one name string that kotlinx.serialization reads from a "name" key.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class SampleDataDto(
    val name: String,
)
