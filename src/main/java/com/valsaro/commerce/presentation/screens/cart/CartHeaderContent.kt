/*
 * Stores the header values and renders CartHeader with them when called.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable

internal class CartHeaderContent(
    private val lineName: String,
    private val lineNumber: String?,
    private val dueToday: String
) {
    @Composable
    operator fun invoke() {
        CartHeader(lineName, lineNumber, dueToday)
    }
}
