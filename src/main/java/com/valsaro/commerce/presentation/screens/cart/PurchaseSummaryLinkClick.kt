/*
 * Wraps a link-click callback in a callable object that forwards each call unchanged.
 */
package com.valsaro.commerce.presentation.screens.cart

internal class PurchaseSummaryLinkClick(
    private val onLinkClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onLinkClick.invoke()
    }
}
