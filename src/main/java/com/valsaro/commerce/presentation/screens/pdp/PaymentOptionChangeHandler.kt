/*
 * Passes each payment option straight to the wrapped callback, giving ProductMemoryWithPriceItem a
 * stable object to remember.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.valsaro.commerce.domain.model.cart.PaymentOption

class PaymentOptionChangeHandler(
    private val onPaymentOptionChange: (PaymentOption) -> Unit
) : (PaymentOption) -> Unit {
    override fun invoke(option: PaymentOption) {
        onPaymentOptionChange(option)
    }
}
