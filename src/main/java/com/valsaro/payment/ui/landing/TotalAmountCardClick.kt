/*
 * A click handler that reports the selected amount option with its type and amount. When
 * isEnableCard is false it does nothing, so a disabled card ignores taps. All inputs are fixed at
 * construction.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.util.AmountSelectionType

internal class TotalAmountCardClick(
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
