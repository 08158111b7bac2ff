/*
 * Holds one serializable pair of key and value strings; neither may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartMetaDatum(
    val key: String,
    val value: String,
)
