/*
 * Serializable name/value pair tagged with a value type, where every field may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class TariffCharacteristic(
    val name: String?,
    val value: String?,
    val valueType: String?,
)
