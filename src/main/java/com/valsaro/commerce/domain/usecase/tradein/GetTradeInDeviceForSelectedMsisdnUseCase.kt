/*
 * Finds the trade-in device for a chosen phone line. It fetches the subscriber using the stored
 * device sku, turns that subscriber's first device into a TradeInDevice, and stores it in the
 * trade-in repository under the stored product family name. Subscriber errors are passed on
 * unchanged. A subscriber without a usable device yields a success holding null. Any exception
 * thrown further down, including a missing family name, ends the flow with a GeneralError.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.accountdevice.Subscriber
import com.valsaro.commerce.domain.model.accountdevice.SubscriberDeviceDetail
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import com.valsaro.commerce.domain.usecase.GetSubscriberUseCase
import com.valsaro.commerce.domain.usecase.SubscriberLineData
import com.valsaro.commerce.domain.utils.PhoneNumberFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber
import javax.inject.Inject

class GetTradeInDeviceForSelectedMsisdnUseCase @Inject constructor(
    private val subscriberUseCase: GetSubscriberUseCase,
    private val productRepository: CommerceProductRepository,
    private val tradeInRepository: CommerceTradeInRepository
) {

    /**
     * The subscriber of the given line, looked up for the device sku in memory, as a trade-in
     * device; any failure is emitted as a GeneralError.
     */
    fun getTradeInDeviceForSelectedMsisdn(selectedMsisdn: String): Flow<DataResult<TradeInDevice?>> =
        subscriberUseCase.getSubscriber(productRepository.getDeviceSku().orEmpty(), selectedMsisdn)
            .flatMapConcat { result ->
                when (result) {
                    is DataResult.Success -> tradeInDeviceFlow(deviceFromSubscriberLine(result.data))
                    is DataResult.Error -> flowOf(result)
                }
            }.catch { emitGeneralError(it) }

    /**
     * Wraps the result in a one-item flow so flatMapConcat can splice it in; the caller receives
     * whatever setTradeInDevice returns.
     */
    private suspend fun tradeInDeviceFlow(tradeInDevice: TradeInDevice?): Flow<DataResult<TradeInDevice?>> {
        Timber.d("Got selected by msisdn tradeIn device: $tradeInDevice")

        return if (tradeInDevice == null) {
            flowOf(DataResult.Success(null, false))
        } else {
            // This exception does not reach the collector; the catch in the public method turns it
            // into a GeneralError.
            val productName = productRepository.getFamilyName()
                ?: throw Exception("ProductFamilyName is missing in CommerceGlobalRepository!!!")

            flowOf(tradeInRepository.setTradeInDevice(productName, tradeInDevice))
        }
    }

    /**
     * Declared as a FlowCollector extension so it can be called inside catch, whose receiver is
     * that collector.
     */
    private suspend fun FlowCollector<DataResult<TradeInDevice?>>.emitGeneralError(exception: Throwable) =
        emit(DataResult.Error.GeneralError(exception))

    /**
     * Returns null when there is no subscriber or no first device detail. Otherwise it builds
     * product data from the first device and subscriber fields, with a missing phone number or
     * first name replaced by an empty string.
     */
    private val deviceFromSubscriberLine: (SubscriberLineData?) -> TradeInDevice? = lambda@{ subscriberLineData ->
        Timber.d("Got subscriber with selected msisdn: ${subscriberLineData?.subscriber}")

        val subscriber: Subscriber = subscriberLineData?.subscriber ?: return@lambda null
        val allDevices: List<SubscriberDeviceDetail>? = subscriber.deviceDetails

        // Only the first device is used. An empty or null list yields null.
        val subscriberDeviceDetail = allDevices?.firstOrNull()

        val productData: ProductData? = subscriberDeviceDetail?.let {
            val make = subscriberDeviceDetail.make
            val model = subscriber.model
            val standardTradeInPrice = subscriber.standardTradeInPrice
            val msisdn = PhoneNumberFormatter.formatPhoneNumber(subscriber.phoneNumber ?: "")
            val endUserFirstName = subscriber.contact?.firstName ?: ""
            val deviceType = subscriberDeviceDetail.model

            createProductData(
                subscriberDeviceDetail,
                model,
                make,
                standardTradeInPrice,
                msisdn,
                endUserFirstName,
                deviceType
            )
        }

        // The installment balance comes from the first finance entry whose serial number equals
        // the first device's serial; if none matches, eipBalance stays null. For example, device
        // serial sn1 with finances [(sn2, 10), (sn1, 25)] gives 25.
        productData?.let {
            TradeInDevice(
                it,
                emptyList(),
                false,
                eligibleForPromo = true,
                eipBalance = subscriber.deviceFinance?.firstOrNull { deviceFinance ->
                    deviceFinance.serialNumber == subscriber.deviceDetails?.firstOrNull()?.serialNumber
                }?.installmentBalance
            )
        }
    }
}
