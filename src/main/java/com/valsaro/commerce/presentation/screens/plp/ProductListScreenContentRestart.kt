package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable

// Recomposes the product list content with the captured state and event handler.
private class ProductListScreenContentRestart(
    private val state: ProductListState,
    private val onEvent: (ProductListEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Each rerun reuses the state captured at construction, not a newer one.
        ProductListScreenContent(state = state, onEvent = onEvent)
    }
}
