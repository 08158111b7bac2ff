/*
 * Click handler that reports the trade-in questions event first, then passes the device model and
 * memory text to the caller's callback.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import kotlin.jvm.internal.Lambda

internal class WhatsNextViewTradeInClick(
    val onEvent: (OrderConfirmationEvent) -> Unit,
    val onHaveTradInQuesClick: (String, Boolean) -> Unit,
    val state: OrderConfirmationUiState
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        onEvent.invoke(OrderConfirmationEvent.OnHaveTradeInQuestionsClick)
        val deviceModelAndMemory = state.tradeInDeviceModelAndMemory
        // A null value becomes an empty string, so the callback gets ("", true).
        onHaveTradInQuesClick.invoke(if (deviceModelAndMemory == null) "" else deviceModelAndMemory, true)
    }
}
