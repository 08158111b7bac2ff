/*
 * Converts a decoded device payload into the domain device model, replacing each null field with
 * an empty string so every value passed to the model is non-null.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.SubscriberDeviceDetail

fun SubscriberDeviceDetailDto.toModel(): SubscriberDeviceDetail = SubscriberDeviceDetail(
    capacity = capacity.orEmpty(),
    category = category.orEmpty(),
    description = description.orEmpty(),
    imageURL = imageURL.orEmpty(),
    make = make.orEmpty(),
    model = model.orEmpty(),
    serialNumber = serialNumber.orEmpty(),
)
