/*
 * Wraps a checkout callback; invoking this object simply runs it.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

internal class CheckoutClick(
    private val onCheckoutClick: () -> Unit
) {
    operator fun invoke() = onCheckoutClick()
}
