/*
 * Serializable option record; decoding needs all five fields, since none has a default.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartDataOptions(
    val soc: String,
    val displayName: String,
    val label: String,
    val description: String,
    val default: Boolean
)
