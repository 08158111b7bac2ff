/*
 * Reducer that copies bank and card eligibility from stored payment data into the shared state.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.models.StoredPaymentData

class StoredPaymentDataUpdate(private val data: StoredPaymentData) :
    (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(state: PaymentSharedState): PaymentSharedState {
        // Only the instrument count is kept, not the list itself.
        return state.copy(
            eligibleForBankPayment = data.eligibleForBankPayment,
            eligibleForCardPayment = data.eligibleForCardPayment,
            storedPaymentMethodsLength = data.paymentInstrumentList.size
        )
    }
}
