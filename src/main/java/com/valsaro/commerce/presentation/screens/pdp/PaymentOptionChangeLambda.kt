/*
 * Turns a selected option index into a payment option and passes it to the change callback.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.valsaro.commerce.domain.model.cart.PaymentOption

class PaymentOptionChangeLambda(
    private val onPaymentOptionChange: (PaymentOption) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Only index 0 maps to EIP; every other index, including 1, 5 or a negative value, maps to
        // FULL.
        val paymentOption =
            if (index == 0) {
                PaymentOption.EIP
            } else {
                PaymentOption.FULL
            }
        onPaymentOptionChange(
            paymentOption
        )
    }
}
