/*
 * Opens the restoration quote info view by enabling its info icon and storing the quote it belongs
 * to in the shared payment state.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.models.RestorationQuote

class RestorationQuoteInfoIconState(
    private val quote: RestorationQuote
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            restorationQuoteInfoIconEnabled = true,
            selectedRestorationQuote = quote
        )
    }
}
