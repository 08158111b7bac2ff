/*
 * Maps a subscriber line to a trade-in device built from the subscriber's first device detail,
 * adding the installment balance of the matching financing entry.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.valsaro.commerce.domain.model.accountdevice.SubscriberDeviceDetail
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.usecase.SubscriberLineData
import com.valsaro.commerce.domain.utils.PhoneNumberFormatter

import timber.log.Timber

internal object SubscriberLineToTradeInDevice {
    operator fun invoke(data: SubscriberLineData?): TradeInDevice? {
        Timber.d("Got default subscriber: ${data?.subscriber}")

        // A null line, a null subscriber or a missing first device detail each ends the mapping
        // with null instead of an error.
        val subscriber = data?.subscriber ?: return null
        val subscriberDeviceDetail: SubscriberDeviceDetail? = subscriber.deviceDetails?.firstOrNull()
        val productData = subscriberDeviceDetail?.let {
            // A missing phone number is formatted from an empty string, and a missing contact
            // first name becomes empty, so neither blocks the build.
            createProductData(
                deviceDetail = it,
                model = subscriber.model,
                make = it.make,
                tradeInPrice = subscriber.standardTradeInPrice,
                lineNumber = PhoneNumberFormatter.formatPhoneNumber(subscriber.phoneNumber ?: ""),
                firstName = subscriber.contact?.firstName ?: "",
                modelName = it.model,
            )
        }
        return productData?.let { product ->
            // Balance of the financing whose serial number matches the subscriber's first device
            val outstandingBalance = subscriber.deviceFinance?.firstOrNull {
                // Only the first matching financing entry counts, and with none eipBalance stays
                // null.
                it.serialNumber == subscriber.deviceDetails?.firstOrNull()?.serialNumber
            }?.installmentBalance

            // The built device is always marked eligible for promotions.
            TradeInDevice(
                productData = product,
                emptyList(),
                false,
                eligibleForPromo = true,
                eipBalance = outstandingBalance
            )
        }
    }
}
