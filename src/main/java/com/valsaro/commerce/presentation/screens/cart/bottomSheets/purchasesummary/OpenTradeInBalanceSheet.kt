/*
 * Function object that opens the trade-in balance sheet by setting the shared flag to true; it
 * never sets it back.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.MutableState

internal class OpenTradeInBalanceSheet(
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { isWhatIsTradeInBalanceBottomSheetOpen.value = true }
}
