/*
 * Holds Long price amounts: list and sale prices are required, the other two nullable.
 */
package com.valsaro.commerce.domain.model

data class PurplePrice(
    val taxIncludedAmount: Long? = null,
    val dutyFreeAmount: Long? = null,
    val listPrice: Long,
    val salePrice: Long
)
