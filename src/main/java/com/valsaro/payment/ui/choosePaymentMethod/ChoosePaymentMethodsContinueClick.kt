/*
 * Wraps the continue click as a no-argument function that sends
 * PaymentSharedEvent.OnClickContinueButton to the given handler on each call.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import com.valsaro.payment.ui.landing.PaymentSharedEvent

internal class ChoosePaymentMethodsContinueClick(
    private val onPaymentSharedEvent: (PaymentSharedEvent) -> Unit
) : () -> Unit {

    override fun invoke() {
        onPaymentSharedEvent( PaymentSharedEvent.OnClickContinueButton)
    }
}
