/*
 * Refreshes card info only after a return from the payment screen, as recorded in the review-order
 * state.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.State

internal suspend fun refreshCardInfoIfNavigated(rovmn: ReviewOrderViewModelNew, ros: State<ReviewOrderState>) {
    // Both checks must pass: the state must flag the payment-screen visit, and the form must hold
    // last-four digits.
    if (ros.value.navigatedToPaymentScreen) {
        if (rovmn.paymentFlowManager.formInfo.lastFourDigits.length > 0) {
            rovmn.cardInfo()
        }
    }
}
