/*
 * Wraps LoadingSpinner in a lambda for composable content slots.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.runtime.Composable

val loadingSpinnerContent: @Composable () -> Unit =
    { LoadingSpinner() }
