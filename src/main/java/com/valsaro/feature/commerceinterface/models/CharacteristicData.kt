/*
 * Holds one kotlinx-serializable name and value pair; both strings are required and non-null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CharacteristicData(
    val name: String,
    val value: String
)
