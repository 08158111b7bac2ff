package com.valsaro.commerce.domain.model

data class Address(
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val address1: String,
    val address2: String?,
    val country: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val zipCodeExtension: String,
    val zipGeoCode: String,
    val addressTypes: List<AddressType>?,
    val addressId: String,
    val notes: String,
    val addressFormatType: String
)
