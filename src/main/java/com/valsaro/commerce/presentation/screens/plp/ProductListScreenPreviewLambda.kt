package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.runtime.Composable

// Recomposes the preview using the screen's default arguments.
private class ProductListScreenPreviewLambda {
    /**
     * Passes no arguments, so the preview always uses ProductListScreen's defaults.
     */
    @Composable
    operator fun invoke() = ProductListScreen()
}
