/*
 * A function object that sends OnPayBillErrorAlertNegClick to the view model's onEvent on each
 * invocation.
 */
package com.valsaro.payment.ui.landing

internal class PayBillErrorAlertNegAction(
    private val viewModel: PaymentSharedViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(PaymentSharedEvent.OnPayBillErrorAlertNegClick)
    }
}
