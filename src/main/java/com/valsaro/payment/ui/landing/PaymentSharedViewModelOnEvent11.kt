/*
 * Copies the state with showCompleteAccountUpdateBottomSheet set to false and leaves other fields
 * unchanged.
 */
package com.valsaro.payment.ui.landing

object PaymentSharedViewModelOnEvent11 : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(it: PaymentSharedState) = it.copy(showCompleteAccountUpdateBottomSheet = false)
}
