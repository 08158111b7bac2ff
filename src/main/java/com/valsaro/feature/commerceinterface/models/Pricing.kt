/*
 * Pairs a subtotal with a total as serializable pricing data.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Pricing(
    val subTotal: SubTotal,
    val total: AccessoriesTotal
)
