/*
 * Serializable wrapper holding current charges, a field that may be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Charges(
    val currentCharges: CurrentCharges?
)
