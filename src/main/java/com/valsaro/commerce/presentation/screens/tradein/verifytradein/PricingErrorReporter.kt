/*
 * Sends a DataResult error to the view model's global error handler as commerce content, along
 * with callbacks that log impressions and button taps and write the error into UI state.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorContent

internal class PricingErrorReporter(
    private val viewModel: VerifyTradeInViewModel,
    private val error: DataResult.Error
) {
    suspend operator fun invoke() {
        viewModel.globalErrorHandler.onError(
            error,
            ErrorContent.COMMERCE,
            true,
            LogImpressionReference(viewModel.logErrorImpressionUseCase),
            LogButtonInteractionReference(viewModel.logErrorButtonInteractionUseCase),
            ClearErrorUiState(viewModel = viewModel)
        )
    }
}
