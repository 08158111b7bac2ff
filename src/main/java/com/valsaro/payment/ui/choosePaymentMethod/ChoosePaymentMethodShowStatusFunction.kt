/*
 * Maps a payment method to its display label by delegating to the shared view model's
 * getPaymentMethodLabel on each call.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import com.valsaro.payment.ui.landing.PaymentMethodList
import com.valsaro.payment.ui.landing.PaymentSharedViewModel

class ChoosePaymentMethodShowStatusFunction(
    private val receiver: PaymentSharedViewModel,
) : (PaymentMethodList) -> String {
    override fun invoke(paymentMethod: PaymentMethodList): String = receiver.getPaymentMethodLabel(paymentMethod)
}
