/*
 * Click callback object whose every call sends OnBackToStoreClick to the view model.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

@Suppress("FunctionNaming")
internal class BackToStoreAction(
    private val viewModel: OrderConfirmationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onEvent(OrderConfirmationEvent.OnBackToStoreClick)
    }
}
