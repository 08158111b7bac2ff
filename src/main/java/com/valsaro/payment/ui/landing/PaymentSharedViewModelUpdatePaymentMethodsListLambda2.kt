/*
 * Replaces the state's method list with the filtered list and sets showPaymentMethodDialog from
 * the view model's hasSelectedPaymentMethod check on that same filtered list, leaving other fields
 * untouched.
 */
package com.valsaro.payment.ui.landing

internal class PaymentSharedViewModelUpdatePaymentMethodsListLambda2(
    private val filteredPaymentMethodList: List<PaymentMethodList>,
    private val viewModel: PaymentSharedViewModel
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        return it.copy(
            paymentMethodList = filteredPaymentMethodList,
            showPaymentMethodDialog = viewModel.hasSelectedPaymentMethod(
                filteredPaymentMethodList
            )
        )
    }
}
