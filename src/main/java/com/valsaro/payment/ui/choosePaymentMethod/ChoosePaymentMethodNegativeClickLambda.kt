/*
 * Negative-button handler that sends ChoosePaymentErrorAlertNegBtnClick, which only hides the
 * alert and deletes nothing.
 */
package com.valsaro.payment.ui.choosePaymentMethod

class ChoosePaymentMethodNegativeClickLambda(
    private val onChoosePaymentMethodEvent: (ChoosePaymentMethodEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onChoosePaymentMethodEvent(ChoosePaymentMethodEvent.ChoosePaymentErrorAlertNegBtnClick)
    }
}
