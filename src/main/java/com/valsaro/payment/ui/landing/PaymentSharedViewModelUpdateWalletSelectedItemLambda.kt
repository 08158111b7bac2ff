/*
 * Marks the given wallet method as selected and sets hasSufficientAmount to true unconditionally,
 * leaving selectedIndex and the method list as they were.
 */
package com.valsaro.payment.ui.landing

internal class PaymentSharedViewModelUpdateWalletSelectedItemLambda(
    private val updatedSelectedMethod: PaymentMethodList
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        return it.copy(
            selectedPaymentMethod = updatedSelectedMethod,
            hasSufficientAmount = true
        )
    }
}
