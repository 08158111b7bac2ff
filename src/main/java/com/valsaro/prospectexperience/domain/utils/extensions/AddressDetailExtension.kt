package com.valsaro.prospectexperience.domain.utils.extensions

import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail

fun AddressDetail.isComplete(): Boolean =
    addressLine1.isNotBlank() && city.isNotBlank() && state.isNotBlank() && zipCode.isNotBlank()

fun AddressDetail.isSameAddress(other: AddressDetail): Boolean =
    addressLine1.trim().equals(other.addressLine1.trim(), ignoreCase = true) &&
        addressLine2.orEmpty().trim().equals(other.addressLine2.orEmpty().trim(), ignoreCase = true) &&
        city.trim().equals(other.city.trim(), ignoreCase = true) &&
        state.trim().equals(other.state.trim(), ignoreCase = true) &&
        zipCode.trim() == other.zipCode.trim()

@JvmName("isSameAddressOf")
fun isSameAddress(first: AddressDetail, second: AddressDetail): Boolean = first.isSameAddress(second)

fun formatAddress(address: AddressDetail): String {
    val stateAndZip = listOf(address.state, address.zipCode).filter { it.isNotBlank() }.joinToString(" ")
    return listOf(address.addressLine1, address.addressLine2.orEmpty(), address.city, stateAndZip)
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .joinToString(", ")
}
