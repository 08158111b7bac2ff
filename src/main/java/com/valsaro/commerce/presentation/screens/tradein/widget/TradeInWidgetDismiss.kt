package com.valsaro.commerce.presentation.screens.tradein.widget

import kotlinx.coroutines.flow.update

// Hides the trade-in more-details content, leaving the rest of the state as it is.
fun TradeInWidgetViewModel.dismissTradeInInMoreDetails() {
    // update retries on contention, so concurrent changes to other fields survive.
    _uiState.update {
        it.copy(showTradeInMoreDetails = false)
    }
}
