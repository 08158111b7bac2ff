/*
 * Wraps onCheckoutButtonClick in a new lambda that calls it each time, with no arguments or extra
 * steps.
 */
package com.valsaro.commerce.presentation.screens.cart

fun CheckoutButtonViewLambda1_1(
    onCheckoutButtonClick: () -> Unit,
): () -> Unit {
    return {
        onCheckoutButtonClick()
    }
}
