/*
 * Forwards a click to onRemoveTradeIn, so the remove button's handler can be kept as one object
 * across passes.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal class EditTradeInDeviceScreenContentRemoveClickLambda(
    private val onRemoveTradeIn: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onRemoveTradeIn.invoke()
    }
}
