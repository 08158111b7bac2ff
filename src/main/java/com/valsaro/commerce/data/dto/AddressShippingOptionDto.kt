/*
 * Serializable mutable shipping address; its nullable fields have no defaults, so decoding
 * normally requires every key.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class AddressShippingOptionDto(
        var streetAddress: String?,
        var addressLocality: String?,
        var addressRegion: String?,
        var postalCode: String?
)
