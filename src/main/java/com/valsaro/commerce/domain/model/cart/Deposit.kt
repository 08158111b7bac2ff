/*
 * Serializable cart deposit, holding a refundable flag plus optional list and sale prices.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class Deposit(
    val isDepositRefundable: Boolean,
    val listPrice: PriceItem?,
    val salePrice: PriceItem?
)
