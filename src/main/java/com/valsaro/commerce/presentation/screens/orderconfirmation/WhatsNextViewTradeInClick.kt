package com.valsaro.commerce.presentation.screens.orderconfirmation

import kotlin.jvm.internal.Lambda

internal class WhatsNextViewTradeInClick(
    val onEvent: (OrderConfirmationEvent) -> Unit,
    val onHaveTradInQuesClick: (String, Boolean) -> Unit,
    val state: OrderConfirmationUiState
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        // The event fires before the callback; a null device model becomes an empty string, and
        // the flag is always true.
        onEvent.invoke(OrderConfirmationEvent.OnHaveTradeInQuestionsClick)
        val function2 = onHaveTradInQuesClick
        val it2 = state.tradeInDeviceModelAndMemory
        function2.invoke(if (it2 == null) "" else it2, true)
    }
}
