/*
 * Holds a deposit amount and whether it is refundable; either may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * With no defaults, callers must pass both values, even when null.
 */
@Serializable
data class DepositRequired(
    val amount: Double?,
    val isRefundable: Boolean?
)
