/*
 * Turns a three-string callback into a modal impression event with a fixed screen name. Unlike
 * CartScreenContent5Lambda3_1, its first argument is the label and its second is the action.
 */
package com.valsaro.commerce.presentation.screens.cart

fun CartScreenContent9Lambda1(
    onEvent: (CartEvent) -> Unit,
): (String, String, String) -> Unit {
    return { label, action, modalName ->
        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                label = label,
                eventAction = action,
                modalName = modalName,
                screenName = "Active Cart"
            )
        )
    }
}
