/*
 * Pairs a nullable charge date string with a nullable payment method for kotlinx serialization.
 */
package com.valsaro.paymentinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class EnrollmentDetails(
    val chargeDate: String?,
    val paymentMethod: PaymentMethod?
)
