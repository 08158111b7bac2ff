/*
 * Each call creates a new mutable state whose starting value is uiState.minValueLowerError.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.mutableStateOf

internal class RadioButtonCheckSortByPriceMinHigherErrorState(
    private val uiState: ProductListState
) {

    operator fun invoke() = mutableStateOf(uiState.minValueLowerError)
}
