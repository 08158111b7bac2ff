/*
 * Serializable price pairing a nullable fractional amount with nullable display text.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ListPrice(
    val amount: Double?,
    val display: String?
)
