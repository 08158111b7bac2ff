package com.valsaro.commerce.data.dto.cart.profile

import com.valsaro.commerce.domain.model.cart.profile.ProfileAddress
import kotlinx.serialization.Serializable

/**
 * Non-null fields have no defaults, so decoding fails when they are absent.
 */
@Serializable
data class ProfileAddressDto(
    val firstName: String?,
    val lastName: String?,
    val address1: String,
    val country: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val addressTypes: List<ProfileAddressTypeDto>?,
    val addressId: String,
    val address3: String?
)

/**
 * Null names become empty strings and missing address types an empty list, but address3 stays
 * nullable as the model's fullName.
 */
fun ProfileAddressDto.toModel() = ProfileAddress(
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    address1 = address1,
    country = country,
    state = state,
    city = city,
    zipCode = zipCode,
    addressTypes = addressTypes?.map { it.toModel() } ?: emptyList(),
    addressId = addressId,
    fullName = address3
)
