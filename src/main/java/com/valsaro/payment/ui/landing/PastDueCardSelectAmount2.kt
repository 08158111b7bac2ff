/*
 * Click handler object that, each time it is invoked, sends the stored type and amount through
 * onEvent as an amount-option selection event.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.util.AmountSelectionType

private class PastDueCardSelectAmount2(
    private val onEvent: (PaymentSharedEvent) -> Unit,
    private val type: AmountSelectionType,
    private val amount: String,
) : () -> Unit {
    override fun invoke() {
        onEvent(
            PaymentSharedEvent.OnSelectAmountOptionSelected(type, amount)
        )
    }
}
