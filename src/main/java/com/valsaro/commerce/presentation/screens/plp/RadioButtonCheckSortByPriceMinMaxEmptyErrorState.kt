/*
 * Each call creates a new mutable state whose starting value is uiState.enterOneAmountError.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.mutableStateOf

internal class RadioButtonCheckSortByPriceMinMaxEmptyErrorState(
    private val uiState: ProductListState
) {

    operator fun invoke() = mutableStateOf(uiState.enterOneAmountError)
}
