/*
 * Builds the list of devices a customer could trade in. It first reads the product category, then
 * fetches the customer account for that category and the compatible plan codes. Every device of
 * every subscriber is then mapped into a TradeInDevice through createProductData. The result
 * passes through mapSuccess and is emitted once from a cold flow, so both repository calls run
 * again for each new collector.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.accountdevice.SubscriberDeviceDetail
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetTradeInDevicesUseCase @Inject constructor(
    private val commerceRepository: CommerceRepository,
    private val commerceProductRepository: CommerceProductRepository
) {

    operator fun invoke(compatiblePlanSoc: List<String>): Flow<DataResult<List<TradeInDevice>>> {
        return flow {
            // A null category falls back to an empty string, so the account request always gets a
            // non-null id.
            val categoryId = commerceProductRepository.getProductCategory() ?: ""
            // Each subscriber yields one TradeInDevice per entry in deviceDetails, and a null
            // account or subscriber list gives an empty list. Subscriber-level values such as
            // model, standard trade-in price, phone number, contact name, eligibility and the
            // finance balance are shared by all of that subscriber's devices. Each device starts
            // unverified, with no questions, promotions or quote, and is marked promo-eligible.
            val tradeInDevices = commerceRepository.getCustomerAccount(categoryId, compatiblePlanSoc).mapSuccess { data ->
                data?.subscribers.orEmpty().flatMap { subscriber ->
                    subscriber.deviceDetails.map { deviceDetail ->
                        TradeInDevice(
                            productData = createProductData(
                                deviceDetail = deviceDetail,
                                model = subscriber.model,
                                make = deviceDetail.make,
                                tradeInPrice = subscriber.standardTradeInPrice,
                                lineNumber = subscriber.phoneNumber.orEmpty(),
                                firstName = subscriber.contact?.firstName.orEmpty(),
                                modelName = deviceDetail.model
                            ),
                            questions = emptyList(),
                            verified = false,
                            applicablePromotions = emptyList(),
                            tradeInQuote = null,
                            eligibleForPromo = true,
                            // Finance entry is matched against the serial number of the subscriber's first device
                            eipBalance = subscriber.deviceFinance?.find { it.serialNumber == subscriber.deviceDetails.firstOrNull()?.serialNumber }?.installmentBalance,
                            upgradeEligible = subscriber.eligibility.upgradeEligible
                        )
                    }
                }
            }
            // Only a single value is emitted, and then the flow completes.
            emit(tradeInDevices)
        }
    }

}

/**
 * Fills ProductData by position with a fixed carrier string, an empty fifth field and the serial
 * number in two slots, so the argument order must match the constructor. The capacity loses ".0",
 * so "128.0" becomes "128", and a null firstName becomes "". The model parameter carries the
 * subscriber's model, while modelName carries the device's own model.
 */
fun createProductData(
    deviceDetail: SubscriberDeviceDetail,
    model: String,
    make: String,
    tradeInPrice: Double,
    lineNumber: String,
    firstName: String?,
    modelName: String
): ProductData {
    return ProductData(
        "T-Mobile",
        make,
        model,
        deviceDetail.capacity.replace(".0", ""),
        "",
        deviceDetail.serialNumber,
        deviceDetail.imageURL,
        firstName.orEmpty(),
        lineNumber,
        deviceDetail.serialNumber,
        tradeInPrice,
        modelName = modelName
    )
}
