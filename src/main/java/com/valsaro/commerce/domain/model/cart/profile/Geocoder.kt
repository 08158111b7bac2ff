/*
 * Wraps one non-null list of Geocoders entries.
 */
package com.valsaro.commerce.domain.model.cart.profile

data class Geocoder(
    val geocoders: List<Geocoders>
)
