/*
 * Name and value string pair that kotlinx.serialization encodes and decodes; both required.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartCharacteristic(
    val name: String,
    val value: String
)
