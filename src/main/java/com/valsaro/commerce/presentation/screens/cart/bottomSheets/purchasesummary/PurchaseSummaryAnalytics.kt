/*
 * Fires one fixed purchase summary popup event, passing its action, label and model name to
 * onAnalytics.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.sendPurchaseSummaryAnalytics(
    onAnalytics: (String, String, String) -> Unit,
) {
    onAnalytics.invoke(
        "Popup Purchase Summary",
        "Purchase Summary",
        "Purchase Summary",
    )
}
