/*
 * Immutable value of address parts, a location key, a place type and an isMDU flag, all required
 * and non-null.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Meta(
    val city: String,
    val country: String,
    val isMDU: Boolean,
    val locationKey: String,
    val placeType: String,
    val state: String,
    val street1: String,
    val zipCode: String
)
