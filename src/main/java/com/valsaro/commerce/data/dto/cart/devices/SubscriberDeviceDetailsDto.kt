package com.valsaro.commerce.data.dto.cart.devices

import com.valsaro.commerce.domain.model.cart.devices.SubscriberDeviceDetails
import kotlinx.serialization.Serializable

@Serializable
data class SubscriberDeviceDetailsDto(
    val capacity: String? = null,
    val category: String? = null,
    val description: String? = null,
    val imageURL: String? = null,
    val make: String? = null,
    val model: String? = null,
    val serialNumber: String? = null
)

fun SubscriberDeviceDetailsDto.toModel() = SubscriberDeviceDetails(
    capacity = capacity.orEmpty(),
    category = category.orEmpty(),
    description = description.orEmpty(),
    imageURL = imageURL.orEmpty(),
    make = make.orEmpty(),
    model = model.orEmpty(),
    serialNumber = serialNumber.orEmpty()
)
