/*
 * Reducer that clears the bill details loading flag, keeping other fields unchanged.
 */
package com.valsaro.payment.ui.landing

object BillDetailsLoadingFinish : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(currentState: PaymentSharedState) = currentState.copy(
        isBillDetailsLoading = false
    )
}
