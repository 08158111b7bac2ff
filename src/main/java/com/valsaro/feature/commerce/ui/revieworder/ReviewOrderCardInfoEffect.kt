package com.valsaro.feature.commerce.ui.revieworder

suspend fun checkCardInfo(model: ReviewOrderViewModel) {
    // Skips the update when no last four digits are stored, leaving state unchanged.
    if (model.paymentFlowManager.card.lastFourDigits.isNotEmpty()) {
        model.updateState(cardInfo(model))
    }
}
