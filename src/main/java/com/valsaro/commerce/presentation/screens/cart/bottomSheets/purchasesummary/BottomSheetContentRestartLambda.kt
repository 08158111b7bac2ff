/*
 * Holds the purchase summary sheet's state and callbacks as a composable function object. Each
 * time invoke runs, it renders BottomSheetContent with the same six stored values, in constructor
 * order.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable

internal class BottomSheetContentRestartLambda(
    private val state: PurchaseSummaryState,
    private val onDismissRequest: () -> Unit,
    private val onAnalytics: (String, String, String) -> Unit,
    private val onProtectionTermsClick: () -> Unit,
    private val onPurchaseSummaryTriggersClick: (String, String) -> Unit,
    private val onCheckoutClick: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BottomSheetContent(
            state,
            onDismissRequest,
            onAnalytics,
            onProtectionTermsClick,
            onPurchaseSummaryTriggersClick,
            onCheckoutClick,
        )
    }
}
