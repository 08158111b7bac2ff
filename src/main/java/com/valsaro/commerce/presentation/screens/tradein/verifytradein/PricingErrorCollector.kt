/*
 * Turns a thrown exception into a DataResult GeneralError emitted on the given collector, in the
 * shape of a kotlinx catch handler.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector

internal class PricingErrorCollector {
    suspend operator fun invoke(
        collector: FlowCollector<DataResult<TradeInDevice>>,
        e: Throwable
    ) {
        collector.emit(DataResult.Error.GeneralError(e))
    }
}
