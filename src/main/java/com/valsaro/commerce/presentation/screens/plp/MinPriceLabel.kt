package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MinPriceLabel(
    private val minPrice: MutableState<String>
) {
    // Currency prefix shown once a minimum price has been entered
    @Composable
    public operator fun invoke(): Unit {
        // An empty value hides the prefix, so it appears and disappears as the field fills or
        // clears.
        if (minPrice.value.length > 0) {
            Text(text = "$")
        }
    }
}
