/*
 * Holds eight required text values for a credit check status deposit view, encoded and decoded
 * with kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name writes the package as switch, not switch_. No field has a default, so decoding
 * fails when any key is missing.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.CreditCheckStatusDepositAEMContent")
data class CreditCheckStatusDepositAEMContent(
    val title: String,
    val creditReviewText: String,
    val paymentLabel: String,
    val dueMonthly: String,
    val taxText: String,
    val dueToday: String,
    val termsText: String,
    val primaryButton: String
)
