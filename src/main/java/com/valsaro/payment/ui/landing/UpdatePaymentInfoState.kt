/*
 * Stores the given method as selectedPaymentMethod. A null argument clears the current selection.
 */
package com.valsaro.payment.ui.landing

class UpdatePaymentInfoState(
    private val selectedMethod: PaymentMethodList?
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            selectedPaymentMethod = selectedMethod
        )
    }

}
