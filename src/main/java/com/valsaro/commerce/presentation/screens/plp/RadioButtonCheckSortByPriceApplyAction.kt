/*
 * Clears the shared error message, fills in a missing minimum price, then passes the selected sort
 * order and both price strings to onApply.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.MutableState

internal class RadioButtonCheckSortByPriceApplyAction(
    private val onApply: (String, String, String) -> Unit,
    private val uiState: ProductListState,
    private val errorMessage: MutableState<String>,
    private val minPrice: MutableState<String>,
    private val maxPrice: MutableState<String>
) {

    operator fun invoke() {
        errorMessage.value = ""
        // Only an empty minimum with a non-empty maximum is changed: min "" and max "50" send "0"
        // and "50", while two empty fields stay empty.
        if (minPrice.value == ""
            && maxPrice.value.isNotEmpty()
        )
            minPrice.value = "0"
        onApply(
            uiState.selectedSortByPrice,
            minPrice.value,
            maxPrice.value
        )
    }
}
