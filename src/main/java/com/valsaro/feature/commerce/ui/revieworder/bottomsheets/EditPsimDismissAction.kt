/*
 * Function object whose each call runs the stored dismiss callback.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

internal class EditPsimDismissAction(
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
