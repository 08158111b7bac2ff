/*
 * Works like OnEvent2 with the same OnSelectAmountOptionSelected cast and copied amount fields.
 * The only difference is that it sets isToDate to false.
 */
package com.valsaro.payment.ui.landing

class PaymentSharedViewModelOnEvent3(private val event: PaymentSharedEvent) : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(it: PaymentSharedState) = it.copy(
            amountSelectionType = (event as PaymentSharedEvent.OnSelectAmountOptionSelected).type,
            selectedAmountInput = event.selectedAmount,
        isToDate = false
    )
}
