/*
 * Reducer that hides the delete option for payment methods, other fields unchanged.
 */
package com.valsaro.payment.ui.landing

object DeletePaymentFeatureFlagReset : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isDeleteMethodFlagVisible = false
    )
}
