/*
 * Records a selection by storing the method and its index, and derives hasSufficientAmount from
 * whether a method was given, so passing null sets it to false.
 */
package com.valsaro.payment.ui.landing

internal class PaymentSharedViewModelUpdatePaymentInfoL2Lambda4(
    private val selectedMethod: PaymentMethodList?,
    private val selectedIndex: Int
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        return it.copy(
            selectedPaymentMethod = selectedMethod,
            hasSufficientAmount = selectedMethod != null,
            selectedIndex = selectedIndex
        )
    }
}
