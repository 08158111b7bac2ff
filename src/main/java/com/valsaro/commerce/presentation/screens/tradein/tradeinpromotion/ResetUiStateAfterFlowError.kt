/*
 * Ends the loading state after a flow failure and leaves every other UI state field unchanged.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import kotlinx.coroutines.flow.update

internal fun TradeInPromotionViewModel.resetUiStateAfterFlowError() {
    mutableUiState.update {
        it.copy(
            isLoading = false,
        )
    }
}
