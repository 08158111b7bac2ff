/*
 * Serializable cart figures for accessories: monthly, pay-now and tax amounts, each of which may
 * be null.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class AccessoriesTotal(
    val monthlyPrice: MonthlyPrice?,
    val payNowPrice: Pricing?,
    val taxes: Taxes?
)
