/*
 * Composable wrapper that draws AccessoriesPaymentDetailsText; it holds no state and takes no
 * input.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

class AccessoriesPaymentDetailsTextContent {
    @Composable
    operator fun invoke() {
        AccessoriesPaymentDetailsText()
    }
}
