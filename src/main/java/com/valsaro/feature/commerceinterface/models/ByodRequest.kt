/*
 * Pairs a required id with a type that may be null, for kotlinx serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ByodRequest(
    val id: String,
    val type: String?
)
