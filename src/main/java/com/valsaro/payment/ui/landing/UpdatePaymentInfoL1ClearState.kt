/*
 * Stores the given method as selectedPaymentMethodForL1. A null argument clears that field, and
 * selectedPaymentMethod is left as it was.
 */
package com.valsaro.payment.ui.landing

class UpdatePaymentInfoL1ClearState(
    private val selectedMethod: PaymentMethodList?
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            selectedPaymentMethodForL1 = selectedMethod
        )
    }

}
