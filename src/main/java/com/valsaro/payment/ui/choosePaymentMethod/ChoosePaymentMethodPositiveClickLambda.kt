/*
 * Positive-button handler that reads isServerError at click time and sends it as the event flag,
 * so deletion starts only for non-server-error alerts.
 */
package com.valsaro.payment.ui.choosePaymentMethod

class ChoosePaymentMethodPositiveClickLambda(
    private val onChoosePaymentMethodEvent: (ChoosePaymentMethodEvent) -> Unit,
    private val choosePaymentMethodState: ChoosePaymentMethodState,
) : () -> Unit {
    override fun invoke() {
        onChoosePaymentMethodEvent(ChoosePaymentMethodEvent.ChoosePaymentErrorAlertClick(choosePaymentMethodState.isServerError))
    }
}
