/*
 * Wraps any throwable in a general error result and emits it to a collector of trade-in device
 * results.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<DataResult<TradeInDevice>>.emitGeneralError(exception: Throwable) {
    emit(DataResult.Error.GeneralError(exception))
}
