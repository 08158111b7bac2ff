/*
 * Forwards the index of the chosen payment option to the shared payment flow as an
 * OnPaymentMethodOptionSelected event.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import com.valsaro.payment.ui.landing.PaymentSharedEvent

class ChoosePaymentMethodOptionSelectedLambda(
    private val onPaymentSharedEvent: (PaymentSharedEvent) -> Unit,
) : (Int) -> Unit {
    override fun invoke(optionIndex: Int) {
        onPaymentSharedEvent(PaymentSharedEvent.OnPaymentMethodOptionSelected(optionIndex))
    }
}
