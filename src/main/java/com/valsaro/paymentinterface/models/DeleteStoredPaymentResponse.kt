/*
 * Bundles a reason code, its description and a status, each a non-null string.
 */
package com.valsaro.paymentinterface.models

data class DeleteStoredPaymentResponse(
    val reasonCode: String,
    val reasonDescription: String,
    val status: String
)
