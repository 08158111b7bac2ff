/*
 * Holds make, model and eSIMSupported as three non-null strings; equality compares all three.
 */
package com.valsaro.commerce.domain.model

data class ByodMakeAndModel(
    val eSIMSupported: String,
    val make: String,
    val model: String
)
