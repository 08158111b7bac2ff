/*
 * Reloads card info through the view model only when the payment form already holds last-four
 * digits; an empty string skips the call.
 */
package com.valsaro.commerce.presentation.screens.revieworder

internal suspend fun refreshCardInfo(rovmn: ReviewOrderViewModelNew) {
    if (rovmn.paymentFlowManager.formInfo.lastFourDigits.length > 0) {
        rovmn.cardInfo()
    }
}
