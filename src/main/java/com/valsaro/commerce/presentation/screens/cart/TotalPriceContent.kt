/*
 * Stores a label, a formatted total and a modifier, so this object can serve as a composable
 * lambda that renders TotalPrice with those values when invoked.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TotalPriceContent(
    private val label: String,
    private val totalPrice: String,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TotalPrice(modifier = modifier, label = label, totalPrice = totalPrice)
    }
}
