/*
 * Writes false to the captured trade-in-balance sheet flag; the write is idempotent, so calling it
 * more than once leaves the same state.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.MutableState

internal class PurchaseSummaryBottomSheetKtBottomSheetContent131(
    private val isWhatIsTradeInBalanceBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        isWhatIsTradeInBalanceBottomSheetOpen.value = false
    }
}
