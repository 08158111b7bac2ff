/*
 * Turns on the current-due message tooltip in the shared payment state and leaves the other fields
 * as they were.
 */
package com.valsaro.payment.ui.landing

object TotalAmountCardLabelState : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            showCurrentDueMessageTooltip = true,
        )
    }

}
