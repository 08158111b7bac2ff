/*
 * Serializable label and value string pair; both fields must be present to decode.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Attribute(
    val label: String,
    val value: String
)
