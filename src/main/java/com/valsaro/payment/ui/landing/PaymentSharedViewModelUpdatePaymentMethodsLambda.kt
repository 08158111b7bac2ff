/*
 * Sets selectedIndex to the position of filteredItem's last element within paymentInstrumentList,
 * keeping the rest of the state.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.models.PaymentInstrument

internal class PaymentSharedViewModelUpdatePaymentMethodsLambda(
    private val paymentInstrumentList: List<PaymentInstrument>,
    private val filteredItem: List<PaymentInstrument>
) : Function1<PaymentSharedState, PaymentSharedState> {
    override fun invoke(it: PaymentSharedState): PaymentSharedState {
        // last() throws NoSuchElementException when filteredItem is empty, and indexOf yields -1
        // when that element has no equal in paymentInstrumentList.
        return it.copy(
            selectedIndex = paymentInstrumentList.indexOf(filteredItem.last()),
        )
    }
}
