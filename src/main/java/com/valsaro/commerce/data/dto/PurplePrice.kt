/*
 * Serializable price record: list and sale prices are required, while the tax-included and
 * duty-free amounts are optional and default to null.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class PurplePrice(
    val taxIncludedAmount: Long? = null,
    val dutyFreeAmount: Long? = null,
    val listPrice: Long,
    val salePrice: Long
)
