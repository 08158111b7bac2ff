/*
 * Holds one tariff characteristic as nullable name, value and value-type strings.
 */
package com.valsaro.commerce.domain.model

data class TariffCharacteristic(
    val name: String?,
    val value: String?,
    val valueType: String?
)
