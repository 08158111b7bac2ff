package com.valsaro.commerce.domain.model

/**
 * Values: CountyTax,StateTax
 */
enum class Type (val value: String) {

    CountyTax("countyTax"),

    StateTax("stateTax");

    companion object {
        /**
         * Convert the provided [value] into the correct [Type].
         * @throws IllegalArgumentException if the [value] cannot be converted to a [Type].
         */
        fun fromValue(value: String): Type {
            // Matches the exact, case-sensitive wire string, so "CountyTax" throws.
            return when (value) {
                "countyTax" -> CountyTax
                "stateTax" -> StateTax
                else -> {
                    // Thrown without a message, so the rejected value is not reported.
                    throw IllegalArgumentException()
                }
            }
        }
    }
}
