/*
 * A function object that sends OnNavigateToChooseAPaymentMethod to the supplied event callback on
 * each invocation.
 */
package com.valsaro.payment.ui.landing

internal class AddPaymentMethodNavigateAction(
    private val onEvent: (PaymentSharedEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(PaymentSharedEvent.OnNavigateToChooseAPaymentMethod)
    }
}
