/*
 * Maps the address response DTO to the domain Addresses model, converting each entry.
 */
@file:JvmName("AddressesResponseDtoKt")

package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.Addresses

fun AddressesResponseDto.toModel() = Addresses(
    addresses = addresses.map(ProfileAddressDto::toModel),
    notifications = (notifications ?: emptyList()).map(ProfileNotificationDto::toModel)
)
