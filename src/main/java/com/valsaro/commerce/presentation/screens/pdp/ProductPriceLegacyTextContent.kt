/*
 * Composable no-argument function object whose only work is drawing ProductPriceLegacyText.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable

internal class ProductPriceLegacyTextContent :
    @Composable
    () -> Unit {

    @Composable
    override fun invoke() {
        ProductPriceLegacyText()
    }
}
