/*
 * Closes the trade-in balance bottom sheet by setting its open flag to false, undoing the trade-in
 * label's link click.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.MutableState

private class CartPurchaseSummaryViewHideTradeInSheet(
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isWhatIsTradeInBalanceBottomSheetOpen.value = false
    }

}
