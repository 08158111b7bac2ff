/*
 * Models the billing account payload as an immutable data class that both Gson and
 * kotlinx.serialization can read, with nested types for bill cycles, payments, arrangements,
 * restoration quotes and alerts.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillingResponse(
    @SerializedName("accountStatus")
    val accountStatus: String?,
    @SerializedName("involuntarySuspended")
    val involuntarySuspended: Boolean?,
    @SerializedName("paperlessBillIndicator")
    val paperlessBillIndicator: Boolean?,
    @SerializedName("firstResponderVerificationRequired")
    val firstResponderVerificationRequired: Boolean?,
    @SerializedName("militaryVerificationRequired")
    val militaryVerificationRequired: Boolean?,
    @SerializedName("billDueDate")
    val billDueDate: String?,
    @SerializedName("currentDueAmount")
    val currentDueAmount: Double?,
    @SerializedName("pastDueAmount")
    val pastDueAmount: Double?,
    @SerializedName("billGenerated")
    val billGenerated: Boolean?,
    @SerializedName("billCycles")
    val billCycles: List<BillCycle>?,
    @SerializedName("autoPay")
    val autoPay: AutoPay?,
    @SerializedName("paymentHistory")
    val paymentHistory: List<PaymentHistory>?,
    @SerializedName("scheduledPayment")
    val scheduledPayment: List<ScheduledPayment>?,
    @SerializedName("paymentArrangement")
    val paymentArrangement: PaymentArrangement?,
    @SerializedName("restorationQuote")
    val restorationQuote: RestorationQuote?,
    @SerializedName("alerts")
    val alerts: List<Alerts>?
)
