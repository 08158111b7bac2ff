/*
 * Each call creates a new mutable state that starts from uiState.minPriceValue.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.mutableStateOf

internal class RadioButtonCheckSortByPriceMinPriceState(
    private val uiState: ProductListState
) {

    operator fun invoke() = mutableStateOf(uiState.minPriceValue)
}
