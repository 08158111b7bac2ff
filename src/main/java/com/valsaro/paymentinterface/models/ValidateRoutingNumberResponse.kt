/*
 * Validation result: bank name, reason text and status, all non-null.
 */
package com.valsaro.paymentinterface.models

data class ValidateRoutingNumberResponse(
    val bankName: String,
    val reasonDescription: String,
    val status: String
)
