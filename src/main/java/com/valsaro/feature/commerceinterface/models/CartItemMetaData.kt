/*
 * Pairs one string key with one string value, both required when decoding.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartItemMetaData(
    val key: String,
    val value: String,
)
