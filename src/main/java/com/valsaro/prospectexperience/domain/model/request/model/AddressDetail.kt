/*
 * Holds one postal address as a kotlinx.serialization model whose JSON keys equal the property
 * names.
 */
package com.valsaro.prospectexperience.domain.model.request.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Core address parts default to empty strings and optional ones to null, so a JSON object missing
 * keys still decodes; for example, {} gives blank line1, city, state and zipCode.
 */
@Serializable
data class AddressDetail (
    @SerialName("addressId")
    val addressId: String? = null,
    @SerialName("addressLine1")
    val addressLine1: String = "",
    @SerialName("addressLine2")
    val addressLine2: String? = null,
    @SerialName("city")
    val city: String = "",
    @SerialName("geoCode")
    val geoCode: String? = null,
    @SerialName("state")
    val state: String = "",
    @SerialName("zipCode")
    val zipCode: String = "",
    @SerialName("zipCodeExtension")
    val zipCodeExtension: String? = null
)
