/*
 * Pairs a list price and a sale price with a contract term and frequency.
 */
package com.valsaro.commerce.domain.model

data class MonthlyPriceProduct(
    val listPrice: PriceItem,
    val salePrice: PriceItem,
    val contractTerm: Long,
    val contractFrequency: String,
)
