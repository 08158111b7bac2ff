package com.valsaro.commerce.presentation.screens.tradein.edittradein

/**
 * Each instance is remembered per callback and index pair.
 */
internal class TradeInItemClickAction(
    private val onSelectionChanged: (Int) -> Unit,
    private val index: Int
) : (Int) -> Unit {
    // The given index is ignored; the captured one is reported
    override fun invoke(selected: Int) {
        onSelectionChanged(index)
    }
}
