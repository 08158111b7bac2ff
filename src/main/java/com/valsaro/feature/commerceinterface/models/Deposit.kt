/*
 * Serializable deposit with a refundable flag, and list and sale prices sharing one type.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Deposit(
    val isDepositRefundable:Boolean,
    val listPrice:ListPrice,
    val salePrice:ListPrice
)
