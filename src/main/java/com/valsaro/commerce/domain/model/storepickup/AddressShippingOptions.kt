/*
 * Holds a postal address as four nullable, mutable text fields that kotlinx.serialization can
 * encode and decode.
 */
package com.valsaro.commerce.domain.model.storepickup

import kotlinx.serialization.Serializable

@Serializable
data class AddressShippingOptions(
    var streetAddress: String?,
    var addressLocality: String?,
    var addressRegion: String?,
    var postalCode: String?
)
