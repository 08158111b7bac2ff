/*
 * Builds a state transform that records a newly chosen SKU and shows loading with any earlier
 * error cleared.
 */
package com.valsaro.commerce.presentation.screens.accessories

class SelectedSkuLoadingUpdate(private val selectedSku: String) : (AccessoriesState) -> AccessoriesState {
    override fun invoke(state: AccessoriesState) = state.copy(
        isLoading = true,
        isError = false,
        selectedSku = selectedSku
    )
}
