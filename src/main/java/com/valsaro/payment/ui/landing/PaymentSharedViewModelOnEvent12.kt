/*
 * Copies the state with showCompleteAccountUpdateBottomSheet cleared and leaves every other field
 * as it is.
 */
package com.valsaro.payment.ui.landing

object PaymentSharedViewModelOnEvent12 : (PaymentSharedState) -> PaymentSharedState {
    override fun invoke(it: PaymentSharedState) = it.copy(showCompleteAccountUpdateBottomSheet = false)
}
