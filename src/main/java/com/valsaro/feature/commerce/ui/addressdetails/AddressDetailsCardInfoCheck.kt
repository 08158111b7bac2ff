/*
 * Marks card info as updated in state only when the payment flow's card details yield non-empty
 * last four digits.
 */
package com.valsaro.feature.commerce.ui.addressdetails

internal suspend fun cardInfoCheck(viewModel: AddressDetailsViewModel) {
    val billingCardInfo = viewModel.paymentFlowManager
        .cardDetails
        .getLastFourDigits()

    if (billingCardInfo.isNotEmpty()) {
        viewModel.updateState(AddressDetailsState::cardInfoUpdate)
    }
}
