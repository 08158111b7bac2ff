/*
 * Holds a device's make, model and eSIM support flag, kept as text, for kotlinx serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ByodMakeAndModel(
    val eSIMSupported: String,
    val make: String,
    val model: String
)
