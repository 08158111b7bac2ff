/*
 * Turns the device to remove into an update flow: a present device is recorded in the shared Ref
 * for later analytics, then passed to the update use case with isInclude set to true.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.jvm.internal.Ref

class RemoveTradeInFlowProvider(
    private val tradeInDeviceAnalytics: Ref.ObjectRef<TradeInDevice>,
    private val model: EditTradeInDeviceScreenViewModel
) {
    /**
     * A null device skips both the Ref and the use case and yields a flow with a single
     * GeneralError.
     */
    suspend fun run(tradeInDevice: TradeInDevice?): Flow<DataResult<TradeInDevice>> = tradeInDevice?.let {
        tradeInDeviceAnalytics.element = tradeInDevice
        val updatedTradeInDevice = tradeInDevice.copy(
            isInclude = true
        )
        model.updateSelectedTradeInDeviceUseCase.invoke(updatedTradeInDevice)
    } ?: flowOf(
        DataResult.Error.GeneralError(Exception("TradeInDevice was not found to update it property"))
    )
}
