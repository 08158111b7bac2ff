/*
 * Callback that sets the shared isWhatIsTradeInBalanceBottomSheetOpen state to false and never
 * sets it to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class TradeInBalanceSheetCloser(
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isWhatIsTradeInBalanceBottomSheetOpen.value = false
    }
}
