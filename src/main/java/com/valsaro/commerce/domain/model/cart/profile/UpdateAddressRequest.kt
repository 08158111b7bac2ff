/*
 * Carries a profile address and name update; country defaults to "US", and address1 and address2
 * can be reassigned after construction.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class UpdateAddressRequest(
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
