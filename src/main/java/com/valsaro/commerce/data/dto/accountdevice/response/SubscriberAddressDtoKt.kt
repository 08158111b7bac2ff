/*
 * Maps a decoded subscriber address onto the domain SubscriberAddress model.
 */
@file:JvmName("SubscriberAddressDtoKt")

package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.SubscriberAddress

fun SubscriberAddressDto.toModel(): SubscriberAddress {
    // addressType is passed on unchanged and may be null, while each other null field becomes an
    // empty string.
    return SubscriberAddress(
        addressType = addressType,
        addressLine1 = addressLine1.orEmpty(),
        city = city.orEmpty(),
        state = state.orEmpty(),
        zipCode = zipCode.orEmpty()
    )
}
