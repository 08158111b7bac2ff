/*
 * Enumerates payment failure kinds, with NO_ERROR meaning none occurred.
 */
package com.valsaro.payment.ui.landing

enum class PaymentErrorType {
    HARD_DECLINE, SOFT_DECLINE, SERVER_ERROR, NO_ERROR
}
