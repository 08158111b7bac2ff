/*
 * Single-entry enum whose value string is identical to its constant name.
 */
package com.valsaro.core.model.models.payment

enum class TransactionType(val value: String) {
    BILLPAY_MANAGEPAY("BILLPAY_MANAGEPAY")
}
