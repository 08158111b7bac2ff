/*
 * Wraps a boolean into a ShowDeleteBankCardAlert event: true selects the bank-account alert, false
 * the card alert.
 */
package com.valsaro.payment.ui.choosePaymentMethod

class ChoosePaymentMethodDeleteAlertLambda(
    private val onChoosePaymentMethodEvent: (ChoosePaymentMethodEvent) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isDeleteBank: Boolean) {
        onChoosePaymentMethodEvent(ChoosePaymentMethodEvent.ShowDeleteBankCardAlert(isDeleteBank))
    }
}
