/*
 * Reducer returning a copy of the payment state with isAddBankFlag turned on.
 */
package com.valsaro.payment.ui.landing

object EnableStoredPaymentMethodsFlag : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(state: PaymentSharedState): PaymentSharedState {
        return state.copy(isAddBankFlag = true)
    }
}
