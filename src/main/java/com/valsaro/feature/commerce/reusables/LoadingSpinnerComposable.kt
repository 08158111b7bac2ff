package com.valsaro.feature.commerce.reusables

import androidx.compose.runtime.Composable

/**
 * Shows the loading spinner with its default arguments.
 */
@Composable
internal fun LoadingSpinnerComposable() {
    // Takes no parameters, so every caller gets the same spinner look.
    LoadingSpinner()
}
