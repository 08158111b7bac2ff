/*
 * Serializable recurring price with Double list and sale prices; category and totaldiscounts may
 * be null, contractTerm is an Int.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class RecurringPrice(
    val category: String?,
    val listPrice: Double,
    val salePrice: Double,
    val totaldiscounts: Double?,
    val contractTerm: Int,
)
