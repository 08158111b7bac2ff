package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * This Data Class holds basic information regarding Location of a user
 * @param utcOffset is an Int that is required and tells us how many
 * hours off from UTC is the user
 * @param latitude is a Double which tells what latitude
 * the user is at
 * @param longitude is a Double which tells what longitude
 * the user is at
 * @param address is an AddressShippingOptionDto instance which
 * provides address details of the user that was given
*/
@Serializable
data class LocationDto(
    var utcOffset: Int?,
    var latitude: Double?,
    var longitude: Double?,
    var address: AddressShippingOptionDto?
)
