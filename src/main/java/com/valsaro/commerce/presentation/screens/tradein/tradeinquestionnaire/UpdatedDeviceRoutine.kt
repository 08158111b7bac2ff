/*
 * Fetches a quote for an edited device and, on success, stores the returned device in screen state
 * and flags the questionnaire as completed; errors go to handleError.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.update

internal suspend fun TradeInQuestionnaireViewModel.updatedDeviceRoutine(updatedDevice: TradeInDevice) {
    // Each emitted result is checked for both the success and the error case.
    quoteForDeviceUseCase(updatedDevice).collect { quote ->
        onSuccess(data = quote) { device ->
            _screenState.update { it.copy(tradeInDevice = device) }
            tradeInQuestionnaireCompletedState.value = true
        }
        onError(data = quote) { error ->
            handleError(error, false)
        }
    }
}
