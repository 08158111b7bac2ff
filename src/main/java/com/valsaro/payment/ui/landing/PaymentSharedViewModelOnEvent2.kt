/*
 * Copies the event's amount type and selected amount into the state and sets isToDate to true. The
 * event must be OnSelectAmountOptionSelected, or the cast throws.
 */
package com.valsaro.payment.ui.landing

class PaymentSharedViewModelOnEvent2(private val event: PaymentSharedEvent) : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(it: PaymentSharedState) = it.copy(
            amountSelectionType = (event as PaymentSharedEvent.OnSelectAmountOptionSelected).type,
            selectedAmountInput = event.selectedAmount,
        isToDate = true
    )
}
