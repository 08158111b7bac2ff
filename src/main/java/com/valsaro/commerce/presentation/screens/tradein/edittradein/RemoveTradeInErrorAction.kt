/*
 * Hands a failed remove-trade-in result to the global error handler under the commerce container,
 * with no retry button, and stores the resulting application error in the view model's UI state.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.update

class RemoveTradeInErrorAction(
    private val model: EditTradeInDeviceScreenViewModel,
    private val error: DataResult.Error
) {
    suspend fun run() {
        // Impression and button-interaction logging go to the view model's use cases, and the
        // callback atomically replaces only the error field of the current state.
        model.globalErrorHandler.onError(
            error = error,
            containerName = ErrorContent.COMMERCE,
            showRetryButton = false,
            onImpression = model.logErrorImpressionUseCase::logImpression,
            onInteraction = model.logErrorButtonInteractionUseCase::logButtonInteraction,
            onErrorHandled = { applicationGlobalError ->
                model.uiState.update { state ->
                    state.copy(
                        error = applicationGlobalError
                    )
                }
            }
        )
    }
}
