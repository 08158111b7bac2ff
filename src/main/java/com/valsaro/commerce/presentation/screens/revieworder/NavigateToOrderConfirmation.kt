/*
 * Sends OnNavigateToOrderConfirmation to the held view model's onEvent when invoked as a
 * no-argument callback.
 */
package com.valsaro.commerce.presentation.screens.revieworder

internal class NavigateToOrderConfirmation(private val viewModel: ReviewOrderViewModelNew) : Function0<Unit> {
    override fun invoke() {
        viewModel.onEvent(ReviewOrderEvent.OnNavigateToOrderConfirmation)
    }
}
