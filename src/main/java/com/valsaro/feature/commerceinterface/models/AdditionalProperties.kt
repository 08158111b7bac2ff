/*
 * Serializable string key-value pair; decoding needs both fields, since neither has a default.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalProperties(
    val key: String,
    val value: String
)
