/*
 * Summarizes an arrangement's eligibility, existence, autopay hold and past-due amount, nesting
 * its Installment entries.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PaymentArrangement(
    val autoPayOnHold: Boolean,
    val eligible: Boolean,
    val exists: Boolean,
    val installments: List<Installment>,
    val pastDueAmountGreaterThan30days: Double
)
