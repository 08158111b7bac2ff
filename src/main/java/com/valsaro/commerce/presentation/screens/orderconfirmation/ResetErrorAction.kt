/*
 * Callback object that clears the view model's error state on each call.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

@Suppress("FunctionNaming")
internal class ResetErrorAction(
    private val viewModel: OrderConfirmationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorState()
    }
}
