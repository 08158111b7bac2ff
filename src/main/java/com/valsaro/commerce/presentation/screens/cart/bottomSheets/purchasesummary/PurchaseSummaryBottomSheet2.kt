package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Used as the content slot of a ColumnScope sheet. Every callback is forwarded unchanged to
 * BottomSheetContent, and checkout is passed as the trailing lambda.
 */
internal class PurchaseSummaryBottomSheet2(private val onAnalytics: (String, String, String) -> Unit, private val state: PurchaseSummaryState, private val onDismissRequest:    () -> Unit, private val onProtectionTermsClick: () -> Unit,private val onPurchaseSummaryTriggersClick: (String, String) -> Unit,private val onCheckoutClick: () -> Unit):@Composable (ColumnScope) -> Unit{
    @Composable
    override fun invoke(scope: ColumnScope) {
        LaunchedEffect(true) { "" }
        BottomSheetContent(state = state, onCloseClick = onDismissRequest, onAnalytics = { a, b, c -> onAnalytics(a, b, c) }, onProtectionTermsClick = onProtectionTermsClick, onPurchaseSummaryTriggersClick = onPurchaseSummaryTriggersClick){onCheckoutClick()}
    }
}
