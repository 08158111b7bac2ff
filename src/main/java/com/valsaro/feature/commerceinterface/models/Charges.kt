/*
 * Serializable wrapper holding exactly one CurrentCharges value, handled by kotlinx.serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
public data class Charges(
    val currentCharges: CurrentCharges
)
