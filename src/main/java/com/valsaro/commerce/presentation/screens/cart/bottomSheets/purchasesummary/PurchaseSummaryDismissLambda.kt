/*
 * Wraps the dismiss callback as a function object that forwards every invoke unchanged.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

internal class PurchaseSummaryDismissLambda(
    private val onDismissRequest: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onDismissRequest()
    }
}
