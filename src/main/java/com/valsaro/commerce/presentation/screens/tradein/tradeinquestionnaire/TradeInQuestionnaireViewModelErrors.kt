/*
 * Sends a failed data result to the global error handler, tagged as commerce content. It passes on
 * the view model's impression and button-interaction logging. The block it supplies copies
 * whatever application error the handler gives it into the error field of the screen state.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.update

internal suspend fun TradeInQuestionnaireViewModel.reportError(
    error: DataResult.Error,
    init: Boolean,
) =
    globalErrorHandler.onError(
        error = error,
        content = ErrorContent.COMMERCE,
        initialCall = init,
        impressionAnalytics = logImpressionUseCase::logImpression,
        interactionAnalytics = logButtonInteractionUseCase::logButtonInteraction,
        block = { applicationGlobalError ->
            mutableScreenState.update {
                it.copy(
                    error = applicationGlobalError
                )
            }
        },
    )
