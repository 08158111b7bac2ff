/*
 * Callback object that forwards every event it receives to the view model's onEvent.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

@Suppress("FunctionNaming")
internal class OnEventReference(
    private val viewModel: OrderConfirmationViewModel
) : (OrderConfirmationEvent) -> Unit {
    override fun invoke(event: OrderConfirmationEvent) {
        viewModel.onEvent(event)
    }
}
