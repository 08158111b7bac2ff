/*
 * Serializable sale price pairing a nullable whole-number amount with optional display text.
 */
package com.valsaro.feature.commerceinterface.models

@kotlinx.serialization.Serializable
data class SalePriceProduct(
    val amount: Long?,
    val display: kotlin.String?,
)
