/*
 * Holds a shop address as six string fields, none of which may be null.
 */
package com.valsaro.commerce.domain.model

data class AddressCustomerShop(
    val city: String,
    val description: String,
    val state: String,
    val street1: String,
    val street2: String,
    val zipCode: String
)
