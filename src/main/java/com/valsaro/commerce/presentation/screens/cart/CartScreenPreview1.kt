/*
 * Calls CartScreen with no arguments, so what it shows depends entirely on CartScreen's own
 * defaults.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable

@Composable
fun CartScreenPreview() {
    CartScreen()
}
