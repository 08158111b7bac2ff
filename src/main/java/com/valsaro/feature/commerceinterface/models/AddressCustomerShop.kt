/*
 * Serializable address of six required strings; having no defaults, decoding fails when any is
 * absent.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class AddressCustomerShop(
    val city: String,
    val description: String,
    val state: String,
    val street1: String,
    val street2: String,
    val zipCode: String,
)
