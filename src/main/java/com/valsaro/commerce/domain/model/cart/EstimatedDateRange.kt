/*
 * Estimated date window with both bounds kept as plain strings.
 */
package com.valsaro.commerce.domain.model.cart

data class EstimatedDateRange(
    val fromDate: String,
    val toDate: String
)
