/*
 * A function object that returns the given nullable TradeInDevice unchanged, null included.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.valsaro.commerce.domain.model.tradein.TradeInDevice

internal data object SelectedTradeInDeviceIdentity : (TradeInDevice?) -> TradeInDevice? {
    override fun invoke(selectedTradeInDevice: TradeInDevice?): TradeInDevice? = selectedTradeInDevice
}
