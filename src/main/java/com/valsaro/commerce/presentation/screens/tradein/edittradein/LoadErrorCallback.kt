/*
 * Turns a DataResult.Error into the view model's global error handling, for use wherever a
 * (DataResult.Error) -> Unit callback is expected. Each call reports the error as commerce content
 * with an alert, logs through the view model's two logging use cases, and stores the handler's
 * result in uiState.globalError.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class LoadErrorCallback(
    private val viewModel: EditTradeInDeviceScreenViewModel
) : (DataResult.Error) -> Unit {
    override fun invoke(error: DataResult.Error) {
        // invoke returns at once, and the handler call runs in viewModelScope, which is cancelled
        // when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.globalErrorHandler.onError(
                error = error,
                errorContent = ErrorContent.COMMERCE,
                showAlert = true,
                logImpression = viewModel.logErrorImpressionUseCase::logImpression,
                logButtonInteraction =
                viewModel.logErrorButtonInteractionUseCase::logButtonInteraction,
                updateGlobalError = {
                    viewModel.uiState.update { uiState ->
                        uiState.copy(globalError = it)
                    }
                }
            )
        }
    }
}
