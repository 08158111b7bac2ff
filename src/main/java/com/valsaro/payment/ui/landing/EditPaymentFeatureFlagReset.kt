/*
 * Reducer that hides the edit option for payment methods, other fields unchanged.
 */
package com.valsaro.payment.ui.landing

object EditPaymentFeatureFlagReset : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isEditMethodFlagVisible = false
    )
}
