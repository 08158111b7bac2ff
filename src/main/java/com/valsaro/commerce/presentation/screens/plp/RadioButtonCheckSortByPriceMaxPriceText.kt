/*
 * Draws a "$" Text only while maxPrice is non-empty, and reading maxPrice.value here makes this
 * composable recompose when the field changes.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class RadioButtonCheckSortByPriceMaxPriceText(
    private val maxPrice: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        if (maxPrice.value.isNotEmpty()) {
            Text(text = "$")
        }
    }
}
