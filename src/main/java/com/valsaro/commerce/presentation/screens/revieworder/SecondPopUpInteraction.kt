/*
 * Converts a pop-up interaction into an OnReviewOrderPopUpInteraction event for onEvent, passing
 * label ahead of eventAction.
 */
package com.valsaro.commerce.presentation.screens.revieworder

internal class SecondPopUpInteraction(private val onEvent: (ReviewOrderEvent) -> Unit) :
    Function3<String, String, String, Unit> {
    override fun invoke(eventAction: String, label: String, modelName: String) {
        onEvent(ReviewOrderEvent.OnReviewOrderPopUpInteraction(label, eventAction, modelName))
    }
}
