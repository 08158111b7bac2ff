/*
 * Click handler that ignores its string argument and sends OnNavigateToAddACard to the event
 * callback.
 */
package com.valsaro.feature.commerce.ui.revieworder

class PaymentDetailAddCardClick(
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        onEvent(ReviewOrderEvent.OnNavigateToAddACard)
    }
}
