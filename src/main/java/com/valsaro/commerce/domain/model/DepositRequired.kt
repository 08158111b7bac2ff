/*
 * Holds a deposit amount and refundability flag; either may be null.
 */
package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DepositRequired(
    val amount: Double?,
    val isRefundable: Boolean?
)
