/*
 * Shipping recipient and address as a value record; optional fields default to empty strings and
 * country defaults to "US".
 */
package com.valsaro.commerce.domain.model

data class Shipping(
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
    val notes: String = "",
)
