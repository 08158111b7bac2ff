/*
 * Builds the pricing flow for a trade-in device. Condition questions are fetched by carrier, make
 * and model and mapped onto the device, and each mapped device is then passed to getTradeInPricing
 * through dataResultFlatMapConcat.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class TradeInDevicePricingFlow(
    private val viewModel: VerifyTradeInViewModel
) {
    suspend operator fun invoke(device: TradeInDevice?): Flow<DataResult<TradeInDevice>> {
        // A null device yields a single GeneralError wrapping an IllegalStateException instead of
        // a request, so collectors still receive a result.
        if (device == null) {
            return flow { emit(DataResult.Error.GeneralError(IllegalStateException())) }
        }

        val questionsFlow = viewModel.deviceConditionQuestionsUseCase(
            carrier = device.productData.carrier,
            make = device.productData.make,
            model = device.productData.model
        ).dataResultMap { questions ->
            viewModel.mapTradeInQuestions(device, questions)
        }

        return dataResultFlatMapConcat(
            { mappedDevice: TradeInDevice -> viewModel.getTradeInPricing(mappedDevice) },
            questionsFlow
        )
    }
}
