/*
 * Turns a payment method list into the view model's navigate-to-add-a-card event, always passing
 * false as its second argument.
 */
package com.valsaro.payment.ui.landing

internal class AddACardNavigationHandler(private val viewModel: PaymentSharedViewModel) : Function1<PaymentMethodList, Unit>{
    override fun invoke(paymentMethodList: PaymentMethodList) {
        viewModel.onEvent(
            PaymentSharedEvent.OnNavigateToAddACard(
                paymentMethodList,
                false
            )
        )
    }
}
