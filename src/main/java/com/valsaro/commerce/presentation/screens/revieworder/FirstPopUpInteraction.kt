/*
 * Turns a three-string pop-up callback into an OnReviewOrderPopUpInteraction event and passes it
 * to the onEvent handler it holds.
 */
package com.valsaro.commerce.presentation.screens.revieworder

internal class FirstPopUpInteraction(private val onEvent: (ReviewOrderEvent) -> Unit) :
    Function3<String, String, String, Unit> {
    override fun invoke(eventAction: String, label: String, modelName: String) {
        // The event takes label first and eventAction second, which is the reverse of the order
        // invoke receives them in.
        onEvent(ReviewOrderEvent.OnReviewOrderPopUpInteraction(label, eventAction, modelName))
    }
}
