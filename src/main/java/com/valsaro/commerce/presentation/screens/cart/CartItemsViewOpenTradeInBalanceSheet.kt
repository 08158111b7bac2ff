/*
 * Callable that marks the what-is-trade-in-balance bottom sheet as open by setting its shared flag
 * to true.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

class CartItemsViewOpenTradeInBalanceSheet(
    val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        isWhatIsTradeInBalanceBottomSheetOpen.value = true
    }
}
