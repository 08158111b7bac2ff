/*
 * Turns the shared view model's onEvent into a plain function value that forwards each event
 * unchanged.
 */
package com.valsaro.payment.ui.landing

internal class PaymentSharedViewModelOnEvent(
    private val viewModel: PaymentSharedViewModel
) : (PaymentSharedEvent) -> Unit {
    override fun invoke(event: PaymentSharedEvent) {
        viewModel.onEvent(event)
    }
}
