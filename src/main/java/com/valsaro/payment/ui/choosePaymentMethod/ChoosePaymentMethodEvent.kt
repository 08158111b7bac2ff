/*
 * Sealed event hierarchy, so a when over ChoosePaymentMethodEvent is exhaustive across its four
 * cases.
 */
package com.valsaro.payment.ui.choosePaymentMethod

sealed class ChoosePaymentMethodEvent {
    class ChoosePaymentErrorAlertClick(
        val isAlertVisible: Boolean
    ) : ChoosePaymentMethodEvent()

    /**
     * Data class, so two instances with the same flag compare equal.
     */
    data class ShowDeleteBankCardAlert(val isDeleteBank: Boolean) : ChoosePaymentMethodEvent()
    internal object OnNavigateToEditBank : ChoosePaymentMethodEvent()
    internal object ChoosePaymentErrorAlertNegBtnClick :
        ChoosePaymentMethodEvent()
}
