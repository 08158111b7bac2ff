/*
 * Binds one row's index so that a click reports that index to onSelectionChanged. For example, a
 * click on the row built with index 2 calls it with 2.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

internal class TradeInDeviceListItemSelectLambda(
    private val onSelectionChanged: (Int) -> Unit,
    private val itemIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        onSelectionChanged.invoke(itemIndex)
    }
}
