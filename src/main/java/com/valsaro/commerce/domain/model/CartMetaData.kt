/*
 * Serializable string key/value pair; decoding fails when either field is missing.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CartMetaData(
    val key: String,
    val value: String
)
