package com.valsaro.commerce.presentation.screens.cart

fun CartScreenContent5Lambda3_1(
    onEvent: (CartEvent) -> Unit,
): (String, String, String, Boolean) -> Unit {
    // The fourth Boolean is ignored. The first argument becomes eventAction and the second becomes
    // label.
    return { eventAction, label, isModelName, _ ->
        onEvent(
            CartEvent.OnAnalyticEventModalImpression(
                label = label,
                eventAction = eventAction,
                modalName = isModelName,
                screenName = "Active Cart"
            )
        )
    }

}
