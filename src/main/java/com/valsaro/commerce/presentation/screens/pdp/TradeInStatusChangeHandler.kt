/*
 * Passes each trade-in status unchanged to the wrapped callback. ProductTradeInItem remembers one
 * instance and rebuilds it only when that callback changes.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

/**
 * Forwards trade-in status changes.
 */
class TradeInStatusChangeHandler(
    private val onTradeInStatusChange: (TradeInStatus) -> Unit
) : (TradeInStatus) -> Unit {
    override fun invoke(status: TradeInStatus) {
        onTradeInStatusChange(status)
    }
}
