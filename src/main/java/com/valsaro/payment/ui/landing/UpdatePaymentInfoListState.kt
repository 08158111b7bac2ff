/*
 * Replaces the payment method list and resets selection state for it. Validity comes from the view
 * model's hasSelectedPaymentMethod check on the new list.
 */
package com.valsaro.payment.ui.landing

class UpdatePaymentInfoListState(
    private val viewModel: PaymentSharedViewModel,
    private val paymentMethodList: List<PaymentMethodList>?
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        // Selection always returns to index 0 and entry mode to new-method entry, whatever the
        // previous state held.
        return oldState.copy(
            paymentMethodList = paymentMethodList,
            isValidPaymentMethod = viewModel.hasSelectedPaymentMethod(paymentMethodList),
            selectedPaymentMethodIndex = 0,
            isEnteringNewPaymentMethod = true
        )
    }

}
