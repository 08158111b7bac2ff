/*
 * Each call creates a new mutable state that starts from uiState.maxPriceValue.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.mutableStateOf

internal class RadioButtonCheckSortByPriceMaxPriceState(
    private val uiState: ProductListState
) {

    operator fun invoke() = mutableStateOf(uiState.maxPriceValue)
}
