/*
 * A row click handler that sends the amount-option selection with the stored type and amount only
 * while isEnableCard is true. When the card is disabled, the tap has no effect at all.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.util.AmountSelectionType

internal class TotalAmountCardRowClick(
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
