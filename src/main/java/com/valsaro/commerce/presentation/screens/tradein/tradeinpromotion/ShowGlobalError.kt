/*
 * Passes a failed result to the global error handler as a commerce error on an initial call, with
 * impression and button logging routed to the logging use cases.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.update

internal suspend fun TradeInPromotionViewModel.showGlobalError(error: DataResult.Error) =
    globalErrorHandler.onError(
        error = error,
        content = ErrorContent.COMMERCE,
        initialCall = true,
        impressionAnalytics = logErrorImpressionUseCase::logImpression,
        interactionAnalytics = logErrorButtonInteractionUseCase::logButtonInteraction,
        block = { applicationGlobalError ->
            mutableUiState.update {
                // The handler's callback stores its application error and stops loading in a
                // single state update.
                it.copy(
                    isLoading = false,
                    error = applicationGlobalError,
                )
            }
        },
    )
