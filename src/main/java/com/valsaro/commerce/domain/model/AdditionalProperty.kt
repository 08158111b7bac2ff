/*
 * Pairs one required string key with one required string value for kotlinx serialization.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalProperty(
    val key: String,
    val value: String
)
