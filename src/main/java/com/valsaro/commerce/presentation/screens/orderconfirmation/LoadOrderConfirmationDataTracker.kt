/*
 * Sends the order confirmation screen analytics event with the order number, proxy order id and
 * card type read from the view model's current state.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import com.valsaro.paymentinterface.util.toCreditCardType

/**
 * Tracks the order confirmation final screen.
 */
internal class LoadOrderConfirmationDataTracker(
    private val viewModel: OrderConfirmationViewModel,
) {
    fun trackFinalScreen() {
        // Missing ids are sent as empty strings.
        viewModel.orderConfirmationAnalyticsManager.trackOrderConfirmationScreen(
            orderId = viewModel.state.value.orderNumber.orEmpty(),
            proxyOrderId = viewModel.state.value.proxyOrderId.orEmpty(),
            paymentType = viewModel.state.value.cardType.toCreditCardType().value
        )
    }
}
