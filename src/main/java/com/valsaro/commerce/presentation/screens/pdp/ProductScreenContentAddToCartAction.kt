/*
 * Wraps the add-to-cart callback in a function object that forwards each call.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal class ProductScreenContentAddToCartAction(
    private val onAddToCartClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAddToCartClicked.invoke()
    }
}
