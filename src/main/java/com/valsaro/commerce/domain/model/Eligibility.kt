/*
 * Eligibility record tying a shop address to its code, ID, status, service level, metadata and
 * expiration time; every field is required.
 */
package com.valsaro.commerce.domain.model

data class Eligibility(
    val address: AddressCustomerShop,
    val code: String,
    val eligibilityId: String,
    val expirationTime: Int,
    val meta: String,
    val serviceLevel: String,
    val status: String
)
