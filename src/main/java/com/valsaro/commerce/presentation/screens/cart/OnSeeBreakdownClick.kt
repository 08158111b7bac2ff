/*
 * Handles taps on the "See Breakdown" link by first reporting a fixed analytics interaction
 * through onEvent, then marking the shared estimate-tax sheet flag as open.
 */
package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.runtime.MutableState

internal class OnSeeBreakdownClick(
    private val onEvent: (CartEvent) -> Unit,
    private val isEstimateTaxSheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        onEvent(
            CartEvent.OnAnalyticEventButtonInteraction(
                label = "See Breakdown",
                eventAction = "See Breakdown Of All Purchase Amount",
                screenName = "Active Cart"
            )
        )
        // Repeated taps leave the flag true and send the analytics event again each time.
        isEstimateTaxSheetOpen.value = true
    }
}
