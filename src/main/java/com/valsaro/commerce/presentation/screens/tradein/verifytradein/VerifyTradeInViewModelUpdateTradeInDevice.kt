/*
 * Loads the trade-in quote for a device and writes the result into the verify-trade-in state. When
 * callQuote is true, only the quote use case runs and its URL is stored. Otherwise the estimate
 * use case runs first, and dataResultFlatMapConcat chains a quote call whose URL is paired with
 * the estimate path. Success stores the values and hides the loader. Failures go to the global
 * error handler, whose action click also hides the loader.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Fetches the quote directly, or estimates the quote first and then fetches it.
fun VerifyTradeInViewModel.updateTradeInDevice(callQuote: Boolean, tradeInDevice: TradeInDevice) {
    // Runs in viewModelScope, so collection stops when the view model is cleared.
    viewModelScope.launch {
        // Quote-only path: the estimate path already in the state is left as it is, and only
        // quoteURL and the loader change.
        if (callQuote) quoteForTradeInDeviceUseCase.execute(tradeInDevice).collect {
            it.fold(
                successBlock = {
                    _verifyTradeInState.update { data -> data.copy(isLoaderVisible = false, quoteURL = it) }
                },
                errorBlock = {
                    viewModelScope.launch {
                        // Error handling runs in its own coroutine, and no try-again button is
                        // shown. isLoaderVisible stays true until onActionClick sets it to false.
                        globalErrorHandler.onError(
                            throwable = it,
                            errorContent = ErrorContent.COMMERCE,
                            shouldTryAgainVisible = false,
                            shouldHandleImpressionTracking = logErrorImpressionUseCase::logImpression,
                            shouldHandleButtonInteraction = logErrorButtonInteractionUseCase::logButtonInteraction,
                            onActionClick = { _verifyTradeInState.update { state -> state.copy(isLoaderVisible = false) } }
                        )
                    }
                }
            )
        }
        else estimateQuoteUseCase.execute(tradeInDevice).dataResultFlatMapConcat { estimateQuotePath ->
            return@dataResultFlatMapConcat quoteForTradeInDeviceUseCase.execute(tradeInDevice).map {
                // Pairs each quote URL with the estimate path, so later data.first is the path and
                // data.second is the URL.
                it.map { quoteURL ->
                    estimateQuotePath to quoteURL
                }
            }
        }.collect {
            // onSuccess and onError are both applied to each emitted result, and only the matching
            // one acts.
            it.onSuccess { data ->
                _verifyTradeInState.update { state -> state.copy(quoteURL = data.second, isLoaderVisible = false, estimateQuotePath = data.first) }
                // Runs only after both values are stored. A pending back press leads back to the
                // appointment date and time; otherwise the estimate popup impression is tagged.
                if (_verifyTradeInUiModel.value.isBackPress) navigateBackToAppointmentDateTime()
                else tagImpressionForEstimatePopup()
            }
            it.onError {
                // Reports the error the same way as the quote-only branch above.
                viewModelScope.launch {
                    globalErrorHandler.onError(
                        throwable = it,
                        errorContent = ErrorContent.COMMERCE,
                        shouldTryAgainVisible = false,
                        shouldHandleImpressionTracking = logErrorImpressionUseCase::logImpression,
                        shouldHandleButtonInteraction = logErrorButtonInteractionUseCase::logButtonInteraction,
                        onActionClick = { _verifyTradeInState.update { state -> state.copy(isLoaderVisible = false) } }
                    )
                }
            }
        }
    }
}
