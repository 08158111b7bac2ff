package com.valsaro.commerce.presentation.screens.tradein.widget

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

// Reports the current status, then resets it to IDLE after a short pause.
suspend fun notifyTradeInStatusAfterDelay(
    onTradeInStatus: (TradeInStatus) -> Unit,
    tradeInState: State<TradeInStatus>
) {
    onTradeInStatus(tradeInState.value)
    // If the caller is cancelled during this 300 ms delay, the reset to IDLE never runs.
    delay(300L)
    onTradeInStatus(TradeInStatus.IDLE)
}
