/*
 * Callback that records navigation to the payment screen on the review order state, then emits the
 * add-a-card event.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent
import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderState

class NavigateToAddACard(
    private val state: ReviewOrderState,
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        // Set before the event is sent, so a handler reading this flag sees true.
        state.navigatedToPaymentScreen = true
        onEvent(ReviewOrderEvent.OnNavigateToAddACard)
    }
}
