/*
 * Serializable holder for one optional sale amount, stored as a nullable Double.
 */
package com.valsaro.feature.commerceinterface.models

@kotlinx.serialization.Serializable
data class SalePrice(
    val amount: Double?,
)
