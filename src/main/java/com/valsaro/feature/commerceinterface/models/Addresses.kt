/*
 * Holds one postal address and the name attached to it as a serializable value, where any field,
 * including the address type list, may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Since no property has a default, default Json decoding rejects input that omits a field, even
 * though every field accepts an explicit null.
 */
@Serializable
data class Addresses(
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val address1: String?,
    val address2: String?,
    val country: String?,
    val state: String?,
    val city: String?,
    val zipCode: String?,
    val zipCodeExtension: String?,
    val zipGeoCode: String?,
    val addressTypes: List<AddressType>?,
    val addressId: String?,
    val notes: String?,
    val addressFormatType: String?
)
