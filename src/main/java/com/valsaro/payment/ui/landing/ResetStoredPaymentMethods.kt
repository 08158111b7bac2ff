/*
 * Reducer returning a copy of the payment state with isAddBankFlag turned off.
 */
package com.valsaro.payment.ui.landing

object ResetStoredPaymentMethods : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(state: PaymentSharedState): PaymentSharedState {
        return state.copy(isAddBankFlag = false)
    }
}
