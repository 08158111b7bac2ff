/*
 * A serializable data holder for a person's name and postal address fields.
 */
package com.valsaro.commerce.data.dto.cart.profile.request

import kotlinx.serialization.Serializable

/**
 * Only country has a default, so decoding uses "US" when it is missing; every other field must be
 * present.
 */
@Serializable
data class UpdateAddressDto(
    val city: String,
    val state: String,
    var address1: String,
    var address2: String,
    val zipCode: String,
    val notes: String,
    val country: String = "US",
    val firstName: String,
    val lastName: String,
    val middleName: String
)
