/*
 * Holds the list state and three callbacks so that the RadioButtonCheckSortByPrice composable can
 * later be invoked with no arguments, and passes each value on under the same parameter name.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable

internal class RadioButtonCheckSortByPriceContent(
    private val uiState: ProductListState,
    private val onRadioSelectionByPrice: (String) -> Unit,
    private val onApply: (String, String, String) -> Unit,
    private val onResetClearAllValue: () -> Unit
) {

    @Composable
    operator fun invoke() {
        RadioButtonCheckSortByPrice(
            uiState = uiState,
            onRadioSelectionByPrice = onRadioSelectionByPrice,
            onApply = onApply,
            onResetClearAllValue = onResetClearAllValue
        )
    }
}
