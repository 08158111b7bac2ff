package com.valsaro.commerce.presentation.screens.orderconfirmation

/**
 * Sends the order status click event to the view model
 */
private class OrderStatusClickAction(
    private val viewModel: OrderConfirmationViewModel
) : () -> Unit {
    /**
     * Each click goes straight to the view model, not through an onEvent callback.
     */
    override fun invoke() {
        viewModel.onEvent(OrderConfirmationEvent.OnOrderStatusClick)
    }
}
