/*
 * Reducer that sets the bill details loading flag, keeping other fields unchanged.
 */
package com.valsaro.payment.ui.landing

object BillDetailsLoadingStart : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isBillDetailsLoading = true
    )
}
