package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal suspend fun TradeInPromotionViewModel.collectSkipTradeInDevice() {
    skipTradeInDeviceUseCase.execute().collectLatest { result ->
        onSuccess(result) {
            if (it != null) {
                // Clear imeiNumber and totalSavingsCost after successful skip
                mutableUiState.update { state ->
                    state.copy(imeiNumber = null, totalSavingsCost = null)
                }
            }
            // Navigation to pdp runs on every success, even when the result is null and the state
            // is left unchanged.
            navigationManager.openScreen("pdp", false)
        }
        // On failure only imeiNumber is cleared; totalSavingsCost is kept.
        onError(result) {
            mutableUiState.update {
                it.copy(imeiNumber = null)
            }
        }
    }
}
