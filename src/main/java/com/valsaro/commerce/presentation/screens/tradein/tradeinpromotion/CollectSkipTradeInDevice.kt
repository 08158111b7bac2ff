/*
 * Runs the skip-trade-in use case and reacts to each result it emits by updating the view model's
 * shared UI state. A success navigates to the pdp route, and a failure resets only the IMEI state.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun TradeInPromotionViewModel.collectSkipTradeInDevice() {
    // collectLatest suspends until the use case's flow completes, and a newer emission cancels
    // handling of the previous one.
    skipTradeInDeviceUseCase().collectLatest { result ->
        result.onSuccess {
            // A null success payload leaves the UI state unchanged but still navigates below.
            if (it != null) {
                // Clear imeiNumber and totalSavingsCost after successful skip
                mutableUiState.update { state ->
                    state.copy(imeiNumber = initialImeiState, totalSavingsCost = null)
                }
            }
            navigationManager.navigateToRoute("pdp")
        }
        // On error the savings total is kept and no navigation happens.
        result.onError {
            mutableUiState.update {
                it.copy(imeiNumber = initialImeiState)
            }
        }
    }
}
