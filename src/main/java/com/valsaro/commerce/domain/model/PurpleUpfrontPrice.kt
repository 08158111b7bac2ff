/*
 * Upfront price made of three required Long amounts: list, sale and total discounts.
 */
package com.valsaro.commerce.domain.model

data class PurpleUpfrontPrice(
    val listPrice: Long,
    val salePrice: Long,
    val totalDiscounts: Long
)
