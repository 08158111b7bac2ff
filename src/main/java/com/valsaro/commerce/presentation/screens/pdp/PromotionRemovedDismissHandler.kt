/*
 * A callable object; each invocation runs the supplied dismiss callback exactly once.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal class PromotionRemovedDismissHandler(
    private val onDismissDialog: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        onDismissDialog()
    }
}
