/*
 * Carries address and location fields as an immutable value that kotlinx.serialization reads and
 * writes by property name.
 */
package com.valsaro.commerce.data.dto.cart.profile

import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding fails when any key is missing or
 * null.
 */
@Serializable
data class MetaDto(
    val city: String,
    val country: String,
    val isMDU: Boolean,
    val locationKey: String,
    val placeType: String,
    val state: String,
    val street1: String,
    val zipCode: String,
)
