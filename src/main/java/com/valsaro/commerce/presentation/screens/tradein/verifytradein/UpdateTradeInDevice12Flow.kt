/*
 * Picks where the update result for a device comes from: a missing device gives a one-item error
 * flow, an unknown device a one-item success, and any other device the update use case's own flow.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun VerifyTradeInViewModel.updateTradeInDeviceFlow(deviceToBeUpdated: TradeInDevice?): Flow<DataResult<TradeInDevice?>> {
    return if (deviceToBeUpdated == null) {
        // Sent as a flow, so collectors handle it like any other error.
        flowOf(DataResult.Error.GeneralError(Exception("No TradeIn Device Found")))
    } else if (deviceToBeUpdated.isUnknown) {
        // Unknown devices are only saved temporarily and reported as a success
        saveTempTradeInDeviceUseCase(deviceToBeUpdated)
        flowOf(DataResult.Success(deviceToBeUpdated, false))
    } else {
        updateSelectedTradeInDeviceUseCase.invoke(deviceToBeUpdated)
    }
}
