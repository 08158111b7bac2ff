/*
 * A click handler for a column that sends the amount-option selection with the stored type and
 * amount. It stays silent whenever isEnableCard is false, so tapping a disabled card changes
 * nothing.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.util.AmountSelectionType

private class TotalAmountCardColumnClick(
    private val isEnableCard: Boolean,
    private val onEvent: (PaymentSharedEvent) -> Unit,
    private val type: AmountSelectionType,
    private val amount: String,
) : () -> Unit {
    override fun invoke() {
        if (isEnableCard) {
            onEvent(
                PaymentSharedEvent.OnSelectAmountOptionSelected(
                    type = type,
                    selectedAmount = amount,
                )
            )
        }
    }
}
