/*
 * Copies the card chosen in the payment flow into the review-order state. Only when the form
 * info's last four digits are non-empty does the state take those digits, the card type and a logo
 * resource looked up from that type.
 */
package com.valsaro.feature.commerce.ui.revieworder

import com.valsaro.feature.commerce.ui.addressdetails.AddressReviewCommonViewModel.Companion.getCardIconResId
import com.valsaro.paymentinterface.util.toCreditCardType

suspend fun checkCardInfo(model: ReviewOrderViewModel) {
    if (model.paymentFlowManager.formInfo.lastFourDigits.isNotEmpty()) {
        model.updateState(cardInfo(model))
    }
}

// The card the payment screens left in the form info, with its logo.
private fun cardInfo(model: ReviewOrderViewModel): ReviewOrderState.(ReviewOrderState) -> ReviewOrderState = {
    val formInfo = model.paymentFlowManager.formInfo
    copy(last4Digits = formInfo.lastFourDigits, cardType = formInfo.cardType, cardLogo = getCardIconResId(formInfo.cardType.toCreditCardType()))
}
