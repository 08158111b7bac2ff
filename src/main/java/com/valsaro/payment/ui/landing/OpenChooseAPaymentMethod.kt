/*
 * Click handler that sends the navigate-to-choose-a-payment-method event to the shared view model.
 */
package com.valsaro.payment.ui.landing


class OpenChooseAPaymentMethod(private val viewModel: PaymentSharedViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(PaymentSharedEvent.OnNavigateToChooseAPaymentMethod)
    }
}
