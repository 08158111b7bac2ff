/*
 * Adapts an optional no-argument click handler to a one-string callback; the string is ignored,
 * and a null handler makes the click do nothing.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

internal class ProtectionTermsClickLambda(
    private val onProtectionTermsClick: (() -> Unit)?,
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        onProtectionTermsClick?.invoke()
    }
}
