/*
 * Each invoke runs the wrapped dismiss callback once, with no arguments or result.
 */
package com.valsaro.commerce.presentation.screens.pdp.bottomsheets

internal class SpecificationBottomSheetDismiss(
    private val onDismissRequest: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        onDismissRequest()
    }

}
