/*
 * Converts a serialized profile address link and its address type into domain models, passing both
 * identifiers through unchanged and leaving a missing type as null.
 */
@file:JvmName("ProfileAddressTypeDtoKt")

package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.AddressType
import com.valsaro.commerce.domain.model.cart.profile.ProfileAddressType

/**
 * This when has no else branch, so it must list every AddressTypeDto value, and a new value fails
 * to compile until it is mapped here.
 */
fun AddressTypeDto.toModel(): AddressType {
    return when (this) {
        AddressTypeDto.SHIPPING -> AddressType.SHIPPING
        AddressTypeDto.BILLING -> AddressType.BILLING
        AddressTypeDto.PAYMENT -> AddressType.PAYMENT
        AddressTypeDto.E911 -> AddressType.E911
        AddressTypeDto.PPU -> AddressType.PPU
        AddressTypeDto.STORE -> AddressType.STORE
    }
}

fun ProfileAddressTypeDto.toModel(): ProfileAddressType {
    return ProfileAddressType(
        associationId = associationId,
        relatedResourceId = relatedResourceId,
        type = type?.toModel()
    )
}
