/*
 * A function value that forwards each invocation straight to its wrapped dismiss callback.
 */
package com.valsaro.commerce.presentation.screens.pdp

internal class UpdatePromotionDismissHandler(
    private val onDismissDialog: () -> Unit,
) : () -> Unit {

    override operator fun invoke() {
        onDismissDialog()
    }
}
