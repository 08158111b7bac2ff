/*
 * Serializable name and value string pair, same shape as CreateCartCharacteristic.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CreateCartCharacteristics(
    val name: String,
    val value: String
)
