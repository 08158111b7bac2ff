/*
 * Hides the trade-in balance explanation sheet by setting the shared Compose flag it holds to
 * false when invoked.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.compose.runtime.MutableState

internal class TradeInBalanceSheetDismiss(private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        isWhatIsTradeInBalanceBottomSheetOpen.value = false
    }
}
