package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState
import com.valsaro.commerce.domain.model.plp.MinMaxErrorTypes
import kotlinx.coroutines.delay

// Focuses the min price field again a while after a range error is shown.
internal suspend fun radioButtonCheckSortByPriceFocusDelay(
    uiState: ProductListState,
    minFocused: MutableState<Boolean>
) {
    // Needs both a non-default error type and the show flag; otherwise it returns at once without
    // waiting.
    if (uiState.minMaxError != MinMaxErrorTypes.DEFAULT
        && uiState.isCustomPriceRangeShowError) {
        delay(5000L)
        minFocused.value = true
    }
}
