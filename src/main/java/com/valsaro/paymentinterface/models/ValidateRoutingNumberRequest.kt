/*
 * Carries one non-null routing number for validation.
 */
package com.valsaro.paymentinterface.models

data class ValidateRoutingNumberRequest(
    val routingNumber: String
)
