/*
 * A suspend function object that takes a collector and a throwable. It emits the throwable wrapped
 * in DataResult.Error.GeneralError rather than rethrowing it.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

internal data object SelectedDeviceErrorEmitter :
    suspend (FlowCollector<DataResult<TradeInDevice>>, Throwable) -> Unit {
    override suspend fun invoke(
        flowCollector: FlowCollector<DataResult<TradeInDevice>>,
        throwable: Throwable,
    ) {
        flowCollector.emit(DataResult.Error.GeneralError(throwable))
    }
}
