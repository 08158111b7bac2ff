/*
 * Holds one postal address with name, street, region, postal code and id fields, as a
 * kotlinx.serialization data class.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * When decoding, fields without defaults must be present, while nullable ones default to null and
 * may be omitted.
 */
@Serializable
data class AddressDto(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
    val address1: String,
    val address2: String? = null,
    val country: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val zipCodeExtension: String? = null,
    val zipGeoCode: String? = null,
    val addressTypes: List<AddressTypeDto>? = null,
    val addressId: String,
    val notes: String? = null,
    val addressFormatType: String? = null,
)
