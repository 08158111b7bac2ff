/*
 * Carries the flags for bank and card payment eligibility, new or stored, a flag for whether the
 * wallet is at capacity, and the saved payment instruments.
 */
package com.valsaro.paymentinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * If the instrument list is absent from the input, kotlinx.serialization uses the empty-list
 * default instead of failing.
 */
@Serializable
data class StoredPaymentData(
    val eligibleForBankPayment: Boolean,
    val eligibleForCardPayment: Boolean,
    val eligibleForStoredBankPayment: Boolean,
    val eligibleForStoredCardPayment : Boolean,
    val isWalletCapacityReached: Boolean,
    @SerializedName("paymentInstrumentList")
    val paymentInstrumentList: List<PaymentInstrument> = emptyList()
)
