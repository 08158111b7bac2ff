/*
 * Carries one profile address as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import kotlinx.serialization.Serializable

/**
 * No field has a default; only addressTypes and fullName accept null.
 */
@Serializable
data class ProfileAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val country: String,
    val state: String,
    val city: String,
    val zipCode: String,
    val addressTypes: List<ProfileAddressType>?,
    val addressId: String,
    val fullName: String?
)
