/*
 * Serializable value record for one recurring price; category and discount total may be null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class RecurringPrice(
    val category: String?,
    val listPrice: Int,
    val salePrice: Double,
    val totaldiscounts: Long?,
    val contractTerm: Int
)
