/*
 * Adapts onEvent into a two-string callback that reports purchase-summary bottom sheet actions as
 * OnPurchaseSummaryBottomSheetCallback events.
 */
package com.valsaro.commerce.presentation.screens.revieworder

internal class PurchaseSummaryCallback(private val onEvent: (ReviewOrderEvent) -> Unit) :
    Function2<String, String, Unit> {
    override fun invoke(eventLabel: String, eventAction: String) {
        onEvent(ReviewOrderEvent.OnPurchaseSummaryBottomSheetCallback(eventLabel, eventAction))
    }
}
