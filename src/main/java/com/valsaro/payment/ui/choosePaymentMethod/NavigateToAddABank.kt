/*
 * Callback that sends an OnNavigateToAddABank event, built with null and false, to the given event
 * handler.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import com.valsaro.payment.ui.landing.PaymentSharedEvent
import kotlin.Unit

internal class NavigateToAddABank(val onEvent: (PaymentSharedEvent) -> Unit) : Function0<Unit> {
    override fun invoke() {
        onEvent(PaymentSharedEvent.OnNavigateToAddABank(null, false))
    }
}
