/*
 * Sends a failed primary-button result to the global error handler as commerce content that is not
 * an initial call.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorContent

internal suspend fun handlePrimaryButtonError(
    viewModel: TradeInPromotionViewModel,
    error: DataResult.Error,
) {
    // Passes callbacks that log error impressions and button interactions, plus a block that
    // writes the error into UI state.
    viewModel.globalErrorHandler.onError(
        error = error,
        content = ErrorContent.COMMERCE,
        initialCall = false,
        impressionAnalytics = PrimaryButtonClickLogImpression(viewModel.logErrorImpressionUseCase),
        interactionAnalytics = PrimaryButtonClickLogButtonInteraction(
            viewModel.logErrorButtonInteractionUseCase,
        ),
        block = PrimaryButtonClickErrorDisplay(viewModel),
    )
}
