/*
 * A no-argument action that reports its captured itemIndex to onSelectionChanged.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

private class TradeInItemSelectionAction(
    private val onSelectionChanged: (Int) -> Unit,
    private val itemIndex: Int
) : () -> Unit {
    override fun invoke() {
        onSelectionChanged(itemIndex)
    }
}
