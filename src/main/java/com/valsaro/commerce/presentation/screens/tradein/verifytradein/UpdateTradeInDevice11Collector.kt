/*
 * Collects the results of a trade-in device update and turns them into view-model state. A success
 * stores the device, clears the loading flag and raises isProcessing. An error is passed to the
 * global error handler in a new viewModelScope coroutine, which logs it and writes it into
 * uiState.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UpdateTradeInDevice11Collector(
    private val viewModel: VerifyTradeInViewModel,
) : FlowCollector<DataResult<TradeInDevice>> {
    override suspend fun emit(value: DataResult<TradeInDevice>) {
        value.onSuccess {
            viewModel.uiState.update { currentState ->
                currentState.copy(tradeInDevice = it, isLoading = false)
            }
            // Raised only after uiState already holds the new device.
            viewModel.isProcessing.value = true
        }.onError { error ->
            viewModel.viewModelScope.launch {
                viewModel.globalErrorHandler.onError(
                    genericError = error,
                    errorScope = ErrorContent.COMMERCE,
                    enableFullScreenError = false,
                    logErrorImpressionUseCase = viewModel.logErrorImpressionUseCase::logImpression,
                    logErrorButtonInteractionUseCase = viewModel.logErrorButtonInteractionUseCase::logButtonInteraction,
                    setState = { applicationGlobalError ->
                        viewModel.uiState.update { currentState ->
                            currentState.copy(isLoading = false, error = applicationGlobalError)
                        }
                    },
                )
            }
        }
    }
}
