/*
 * Serializable error payload; decoding requires all three string fields, none nullable.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val code: String,
    val details: String,
    val message: String
)
