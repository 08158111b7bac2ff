/*
 * Carries auto-pay status flags, a discount amount and optional enrollment details as one
 * serializable record.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Serializable
@Keep
data class AutoPay(
    val blackoutPeriod: Boolean,
    val eligibile: Boolean,
    val enrolled: Boolean,
    val discountAmount: Double,
    val enrollmentDetails: EnrollmentDetails?
)
