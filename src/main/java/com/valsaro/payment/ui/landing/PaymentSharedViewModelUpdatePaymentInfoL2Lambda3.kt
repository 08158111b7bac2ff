/*
 * Returns a copy of the state whose paymentMethodList is replaced by the captured list, with every
 * other field carried over unchanged.
 */
package com.valsaro.payment.ui.landing

internal class PaymentSharedViewModelUpdatePaymentInfoL2Lambda3(
    private val paymentMethodList: List<PaymentMethodList>
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(state: PaymentSharedState): PaymentSharedState {
        return state.copy(
            paymentMethodList = paymentMethodList
        )
    }
}
