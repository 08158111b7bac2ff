/*
 * Wraps the view model as a function value that passes each event unchanged to onEvent.
 */
package com.valsaro.payment.ui.landing

internal class PaymentSharedEventReferenceAlt(private val receiver: PaymentSharedViewModel) : Function1<PaymentSharedEvent, Unit> {
    override fun invoke(event: PaymentSharedEvent) {
        receiver.onEvent(event)
    }
}
