/*
 * Wraps CartScreen for one view model in a composable function object; invoking it composes the
 * full cart screen for that model.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.Composable

internal class CartScreenRecomposeLambda(
    private val viewModel: CartViewModel,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CartScreen(viewModel)
    }
}
