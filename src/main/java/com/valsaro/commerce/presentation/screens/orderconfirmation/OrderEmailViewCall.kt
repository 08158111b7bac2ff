package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.runtime.Composable

/**
 * Compose function call wrapper class that re-invokes OrderEmailView.
 */
private class OrderEmailViewCall(
    private val emailText: String
) {
    @Composable
    fun Invoke() {
        // Passes the text unchanged, placeholder included.
        OrderEmailView(email = emailText)
    }
}
