package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

/*
Update Payment Method Response
 */

@Serializable
data class UpdatePaymentMethodResponse(
    val status: String? = null,
    val reasonCode: String? = null,
    val reasonDescription: String? = null,
)
