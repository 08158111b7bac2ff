package com.valsaro.commerce.presentation.screens.orderconfirmation

import com.meldalio.tworld.twcoreinterface.data.DataResult

/**
 * Handles error logic for submit order API call.
 */
internal class LoadOrderConfirmationDataErrorHandler(
    private val viewModel: OrderConfirmationViewModel,
) : (DataResult.Error) -> Unit {
    override fun invoke(error: DataResult.Error) {
        // State changes for a failed submit are left entirely to the view model.
        viewModel.handleError(error)
    }
}
