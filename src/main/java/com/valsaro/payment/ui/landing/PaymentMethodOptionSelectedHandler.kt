/*
 * Turns a chosen option index into two view model events: the landing payment-method selection
 * first, then the indexed option.
 */
package com.valsaro.payment.ui.landing

internal class PaymentMethodOptionSelectedHandler(private val viewModel: PaymentSharedViewModel) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        viewModel.onEvent(PaymentSharedEvent.OnLandingPaymentMethodSelected())
        viewModel.onEvent(PaymentSharedEvent.OnPaymentMethodOptionSelected(index))
    }
}
