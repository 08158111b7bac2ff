/*
 * Carries a recipient's name and postal address as a serializable record, with optional parts
 * defaulting to empty and country to "US".
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, fields with defaults may be missing from input and still decode.
 */
@Serializable
data class ShippingDto(
    val firstName: String,
    val lastName: String,
    val middleName: String = "",
    val address1: String,
    val address2: String = "",
    val country: String = "US",
    val state: String,
    val city: String,
    val zipCode: String,
    val zipCodeExtension: String = "",
    val notes: String = ""
)
