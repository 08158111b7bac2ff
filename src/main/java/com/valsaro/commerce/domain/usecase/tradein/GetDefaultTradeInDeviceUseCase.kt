package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import com.valsaro.commerce.domain.usecase.GetSubscriberUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

/**
 * Builds the default TradeIn device from the first device of the default subscriber and passes it,
 * together with the product family name, to the [CommerceTradeInRepository].
 * Any failure is emitted as DataResult.Error.GeneralError.
 */
public class GetDefaultTradeInDeviceUseCase @Inject internal constructor(
    private val getSubscriberUseCase: GetSubscriberUseCase,
    internal val commerceProductRepository: CommerceProductRepository,
    internal val commerceTradeInRepository: CommerceTradeInRepository,
) {
    /**
     * The subscriber is looked up for the device sku in memory. flatMapConcat handles subscriber
     * emissions one at a time, finishing each repository call before the next. A null device gives
     * Success(null) rather than an error; a failed lookup is passed on.
     */
    public suspend operator fun invoke(): Flow<DataResult<TradeInDevice?>> =
        getSubscriberUseCase.getSubscriber(commerceProductRepository.getDeviceSku().orEmpty(), null).flatMapConcat { result ->
            when (result) {
                is DataResult.Success -> setDefaultTradeInDevice(SubscriberLineToTradeInDevice(result.data))
                is DataResult.Error -> flowOf(result)
            }
        }.catch {
            // Any upstream exception, including a missing product family name, becomes one
            // GeneralError emission, and the flow then ends.
            emitGeneralError(it)
        }
}
