/*
 * Stores the given method as selectedPaymentMethod, the same field UpdatePaymentInfoState writes.
 * Null clears the selection.
 */
package com.valsaro.payment.ui.landing

class UpdatePaymentInfoL1State(
    private val selectedMethod: PaymentMethodList?
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            selectedPaymentMethod = selectedMethod
        )
    }

}
