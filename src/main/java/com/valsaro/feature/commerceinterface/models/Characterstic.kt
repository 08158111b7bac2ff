/*
 * Holds a serializable name and value pair; valueType defaults to null, so decoded input may omit
 * it.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Characterstic(
    val name: String,
    val value: String,
    val valueType: String? = null
)
