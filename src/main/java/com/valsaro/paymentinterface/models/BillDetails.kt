/*
 * Carries one account's billing snapshot for serialization: autopay settings, optional bill and
 * arrangement, a suspension flag, a status and payment lists.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BillDetails(
    val autoPay: AutoPay,
    val billInfo: BillInfo?,
    val paymentArrangement: PaymentArrangement?,
    val involuntarySuspended:Boolean,
    val accountStatus:String,
    val paymentHistory:List<PaymentHistory>,
    val scheduledPayment: List<ScheduledPayment>,
    val restorationQuote: RestorationQuote? = null
)
