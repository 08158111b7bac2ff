package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable

/**
 * Compose function call wrapper class that re-invokes OrderInfoView.
 */
private class OrderInfoViewCall(
    private val title: String,
    private val orderNumber: String
) {
    @Composable
    fun Invoke() {
        // Passes title and number separately; the semantics action reads them as one string.
        OrderInfoView(label = title, number = orderNumber)
    }
}
