/*
 * Wraps a checkout callback as a function object that forwards each call.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

internal class CheckoutClickLambda(private val onCheckoutClick: () -> Unit) : () -> Unit {

    override fun invoke() {

        onCheckoutClick()
    }
}
