/*
 * Looks up an IMEI through the eligibility search use case and reduces the response to a Triple.
 * The Triple holds a ready TradeInDevice when the device is eligible and fully identified.
 * Otherwise it holds a null device, a reason text and a flag set when the model is missing. The
 * search and this mapping run on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetTradeInDeviceByImeiUseCase @Inject constructor(private val searchEligibilityUseCase: SearchTradeInDeviceEligibilityUseCase) {

    operator fun invoke(imeiNumber: String): Flow<DataResult<Triple<TradeInDevice?, String?, Boolean>>> {
        return searchEligibilityUseCase(imeiNumber).flowOn(Dispatchers.IO).dataResultMap {
            // Only the first eligibility entry and its first device info are used. Empty or null
            // lists at either level leave deviceInfo null.
            val deviceInfo: TradeInDeviceInfo? = it?.tradeInEligibility.orEmpty().firstOrNull()
                ?.tradeInDeviceInfo?.firstOrNull()
            // The IMEI fills two positional slots and three slots are left as empty strings.
            // modelName takes the market name.
            val productData = deviceInfo?.let { deviceInfo ->
                ProductData(
                    deviceInfo.carrier,
                    deviceInfo.make,
                    deviceInfo.model,
                    deviceInfo.memory,
                    deviceInfo.color,
                    deviceInfo.imei,
                    "",
                    "",
                    "",
                    deviceInfo.imei,
                    deviceInfo.maxTradeInValue,
                    modelName = deviceInfo.marketName
                )
            }
            // Kept separately so the failure branch can read its first ineligible reason.
            val eligibilityStatus =
                deviceInfo?.eligibilityStatus?.firstOrNull()
            // An eligible device is only usable directly when none of its identifying fields is empty.
            return@dataResultMap if (deviceInfo?.eligibilityStatus?.firstOrNull()?.eligibilityIndicator == true && !listOf(
                    deviceInfo.imei,
                    deviceInfo.carrier,
                    deviceInfo.make,
                    deviceInfo.model,
                    deviceInfo.memory,
                    deviceInfo.color
                ).any {
                    // isEmpty rejects only zero-length text, so a field holding " " still counts
                    // as present.
                    it.isEmpty()
                } && productData != null
            ) {
                // An accepted device with no questions, not yet verified and marked
                // promo-eligible. The reason slot is null and the missing-model flag is false.
                Triple(
                    TradeInDevice(
                        productData = productData,
                        questions = emptyList(),
                        verified = false,
                        eligibleForPromo = true,
                        isTradeInAccepted = true
                    ),
                    null,
                    false
                )
            } else {
                // The reason is the first ineligible reason's systemDescription, or else the first
                // device error's systemMessage, and it may be null. The flag is true when the
                // model is null or empty, which includes the case where no device info came back
                // at all.
                Triple(
                    null,
                    eligibilityStatus?.ineligibleReasons?.firstOrNull()?.systemDescription ?: (deviceInfo?.deviceInfoErrorList?.firstOrNull()?.systemMessage),
                    deviceInfo?.model.isNullOrEmpty()
                )
            }
        }.flowOn(Dispatchers.IO)
    }
}
