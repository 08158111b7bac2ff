/*
 * Holds one service restoration quote as an immutable, serializable value: the amounts due, the
 * restoration fees, the tax and the count of suspended lines.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer uses the property names as keys, so renaming a property changes the
 * expected field name.
 */
@Serializable
data class RestorationQuote(
    val currentDueAmount: Double,
    val minAmountToRestoreService: Double,
    val pastDueAmount: Double,
    val pushToBillIndicator: Boolean,
    val quoteId: String,
    val restorationFeeForEachLine: Double,
    val suspendedLines: Int,
    val totalDue: Double,
    val totalRestorationFee: Double,
    val totalTax: Double
)
