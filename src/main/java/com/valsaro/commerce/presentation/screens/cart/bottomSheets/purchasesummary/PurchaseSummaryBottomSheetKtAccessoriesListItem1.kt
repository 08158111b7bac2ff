package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

// No-op callback for the accessories list item.
internal object PurchaseSummaryBottomSheetKtAccessoriesListItem1 : () -> Unit {

    /**
     * Holds no state, so one shared object serves every caller.
     */
    override fun invoke() {}
}
