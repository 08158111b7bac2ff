/*
 * Reads the selected trade-in device result and records a trade-in status in the view model's
 * state, turning off loading on success or error.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

// Fetch selected trade in device
private suspend fun ProductDetailViewModel.updateTradeInState(tradeInStatus: TradeInStatus) {
    coroutineScope {
        // collectLatest drops unfinished handling of an older emission when a newer one arrives.
        // The function suspends until this flow completes, and the device data itself is never
        // read.
        selectedTradeInDeviceUseCase.execute().collectLatest {
            // On Success
            it.onSuccess {
                // On success, the status passed in by the caller is stored.
                _state.update { prev ->
                    prev.copy(
                        isLoading = false,
                        updateTradeInState = TradeInState(tradeInStatus)
                    )
                }
            }

            // On Error
            it.onError {
                // On any error, the state falls back to Business, whatever status was passed in.
                _state.update { prev ->
                    prev.copy(
                        isLoading = false,
                        updateTradeInState = TradeInState(TradeInStatus.Business)
                    )
                }
            }
        }
    }
}
