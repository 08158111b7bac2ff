/*
 * Serializable pickup location whose nullable, mutable fields hold a UTC offset, coordinates and
 * an address.
 */
package com.valsaro.commerce.domain.model.storepickup

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    var utcOffset: Int?,
    var latitude: Double?,
    var longitude: Double?,
    var address: AddressShippingOptions?,
)
