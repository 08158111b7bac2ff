/*
 * Copies a PaymentSharedState with the given method list, a dialog flag computed by the view
 * model's hasSelectedPaymentMethod over that same list, and hasSufficientAmount forced to true.
 */
package com.valsaro.payment.ui.landing

internal class PaymentSharedViewModelUpdatePaymentInfoL1Lambda3(
    private val viewModel: PaymentSharedViewModel,
    private val paymentMethodList: List<PaymentMethodList>
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        return it.copy(
            paymentMethodList = paymentMethodList,
            showPaymentMethodDialog = viewModel.hasSelectedPaymentMethod(paymentMethodList),
            hasSufficientAmount = true
        )
    }
}
