/*
 * Holds a shipping address as seven nullable strings, so any part may be missing.
 */
package com.valsaro.commerce.domain.repository

data class ShippingAddress(
    val firstName: String?,
    val lastName: String?,
    val address: String?,
    val extraAddress: String?,
    val city: String?,
    val state: String?,
    val zip: String?
)
