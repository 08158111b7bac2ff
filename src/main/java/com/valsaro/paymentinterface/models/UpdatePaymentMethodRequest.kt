package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

/*
Update Payment Method Request
 */

@Serializable
data class UpdatePaymentMethodRequest(
    val storePaymentMethodIndicator: Boolean = true,
    val paymentInstrumentList: List<PaymentInstrument>? = null
)
