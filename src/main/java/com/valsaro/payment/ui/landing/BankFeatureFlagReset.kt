/*
 * Reducer that hides the bank feature; every other state field stays unchanged.
 */
package com.valsaro.payment.ui.landing

object BankFeatureFlagReset : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isBankFeatureVisible = false
    )
}
