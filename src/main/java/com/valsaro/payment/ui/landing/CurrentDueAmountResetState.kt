/*
 * Hides the bill info section by copying the shared state with only isBillInfoSectionVisible
 * cleared, leaving every other field untouched.
 */
package com.valsaro.payment.ui.landing

object CurrentDueAmountResetState : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            isBillInfoSectionVisible = false
        )
    }
}
