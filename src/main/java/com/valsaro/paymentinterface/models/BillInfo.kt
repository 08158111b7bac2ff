/*
 * Serializable bill summary whose fields all have defaults, so absent keys decode to empty
 * strings, zero amounts or false instead of failing.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BillInfo(
    val billCycleCloseDate: String = "",
    val billCycleStartDate: String = "",
    val billDueDate: String = "",
    val billDueDateText: String = "",
    val currentDueAmount: Double = 0.0,
    val pastDueAmount: Double = 0.0,
    val pastDueDateError: Boolean = false
)
