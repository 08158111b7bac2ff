/*
 * Maps the price type strings "countyTax" and "stateTax" to enum constants; fromValue needs an
 * exact, case-sensitive match and throws IllegalArgumentException for any other string.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/** Price type enum */
@Serializable
enum class Type(val value: String) {
    CountyTax("countyTax"),
    StateTax("stateTax");

    companion object {
        fun fromValue(value: String): Type = when (value) {
            "countyTax" -> CountyTax
            "stateTax" -> StateTax
            else -> throw IllegalArgumentException("Unknown value for Price Type")
        }
    }
}
