/*
 * Chooses the flow that yields a quote result for the device picked in the questionnaire.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun TradeInQuestionnaireViewModel.quoteFlowForDevice(
    selectedDevice: TradeInDevice?,
): Flow<DataResult<TradeInDevice>> =
    when {
        // An unknown device is saved as a temporary device and returned at once as a success,
        // without updateSelectedDeviceUseCase being called.
        selectedDevice != null && selectedDevice.isUnknown -> {
            saveTempDeviceUseCase(selectedDevice)
            flowOf(DataResult.Success(selectedDevice, false))
        }
        // A known device goes through updateSelectedDeviceUseCase. If that returns null, the same
        // no-device error as the null case is emitted.
        selectedDevice != null -> updateSelectedDeviceUseCase(tradeInDevice = selectedDevice)
            ?: flowOf<DataResult<TradeInDevice>>(
                DataResult.Error.GeneralError(
                    Exception("No TradeIn Device Found")
                )
            )
        else -> flowOf<DataResult<TradeInDevice>>(DataResult.Error.GeneralError(Exception("No TradeIn Device Found")))
    }
