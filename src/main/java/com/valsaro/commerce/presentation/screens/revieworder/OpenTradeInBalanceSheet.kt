/*
 * Callback that opens the trade-in balance bottom sheet by writing true to its shared open flag.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState

class OpenTradeInBalanceSheet(
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isWhatIsTradeInBalanceBottomSheetOpen.value = true
    }
}
