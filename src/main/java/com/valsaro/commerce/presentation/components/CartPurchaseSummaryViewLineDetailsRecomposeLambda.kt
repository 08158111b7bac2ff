/*
 * Holds a CartState so that CartPurchaseSummaryViewLineDetails can be called again with it from a
 * composable invoke.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import com.valsaro.commerce.presentation.screens.cart.CartState

private class CartPurchaseSummaryViewLineDetailsRecomposeLambda(
    private val state: CartState
) {

    @Composable
    operator fun invoke() {
        CartPurchaseSummaryViewLineDetails(state)
    }

}
