/*
 * Callback that wraps three strings into a pop-up interaction event and passes it to the event
 * handler.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import com.valsaro.commerce.presentation.screens.revieworder.ReviewOrderEvent

internal class PopUpInteractionAction(
    private val onEvent: (ReviewOrderEvent) -> Unit,
) : (String, String, String) -> Unit {

    override fun invoke(eventAction: String, label: String, modelName: String) {
        // The event takes the label first and the event action second, the reverse of this
        // method's first two parameters.
        onEvent(
            ReviewOrderEvent.OnReviewOrderPopUpInteraction(label, eventAction, modelName)
        )
    }
}
