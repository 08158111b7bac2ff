/*
 * Packages purchase summary state and its callbacks as a composable function object; each call
 * renders PurchaseSummaryBottomSheet with every stored value passed by name and unchanged.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.runtime.Composable

/**
 * Several callbacks share the () -> Unit type, so passing them positionally could swap them
 * silently; use named arguments.
 */
internal class PurchaseSummaryBottomSheet3(private val state: PurchaseSummaryState, private val onDismissRequest: () -> Unit, private val onAnalytics: (String, String, String) -> Unit, private val onProtectionTermsClick: () -> Unit,private val onPurchaseSummaryTriggersClick: (String, String) -> Unit,private val onCheckoutClick: () -> Unit):@Composable () -> Unit{
    @Composable
    override fun invoke() {
        PurchaseSummaryBottomSheet(
                    state = state,
                    onDismissRequest = onDismissRequest,
                    onAnalytics = onAnalytics,
                    onProtectionTermsClick = onProtectionTermsClick,
                    onPurchaseSummaryTriggersClick = onPurchaseSummaryTriggersClick,
                    onCheckoutClick = onCheckoutClick,
            )
    }
}
