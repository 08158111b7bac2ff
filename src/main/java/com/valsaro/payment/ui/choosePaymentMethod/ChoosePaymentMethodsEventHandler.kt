/*
 * Function object that passes each shared payment event to the view model's onEvent, so it can
 * serve as an event callback for composables.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.payment.ui.landing.PaymentSharedViewModel
import kotlin.Unit

internal class ChoosePaymentMethodsEventHandler(val viewModel: PaymentSharedViewModel) :
    Function1<PaymentSharedEvent, Unit> {
    override fun invoke(event: PaymentSharedEvent) {
        viewModel.onEvent(event)
    }
}
