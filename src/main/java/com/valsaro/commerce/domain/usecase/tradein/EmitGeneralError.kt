/*
 * Lets a flow collector, such as a catch block, wrap a caught throwable in
 * DataResult.Error.GeneralError and emit it downstream.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [result] as a general error.
 */
internal suspend inline fun FlowCollector<DataResult<TradeInDevice?>>.emitGeneralError(
    result: Throwable,
) {
    emit(DataResult.Error.GeneralError(result))
}
