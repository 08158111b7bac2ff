/*
 * Holds one service offer from a cart response, decoded with kotlinx.serialization, with each
 * property read from the JSON key named in its @SerialName; the price arrives as a nested
 * ServiceResponsePriceDto and the subcategories as a list of strings.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * offerId, currentSelection and existingSelection are non-null and have no default, so a payload
 * that sends null for them fails to decode; the other properties accept JSON null.
 */
@Serializable
data class ServicesResponseDto(
    @SerialName(value = "offerId")
    val offerId: String,

    @SerialName(value = "offerName")
    val offerName: String?,

    @SerialName(value = "description")
    val description: String?,

    @SerialName(value = "shortDescription")
    val shortDescription: String?,

    @SerialName(value = "offerSubtype")
    val offerSubtype: String?,

    @SerialName(value = "offerType")
    val offerType: String?,

    @SerialName(value = "socIndicator")
    val socIndicator: String?,

    @SerialName(value = "tier")
    val tier: String?,

    @SerialName(value = "availability")
    val availability: String?,

    @SerialName(value = "serviceGroup")
    val serviceGroup: String?,

    @SerialName(value = "cartConflict")
    val cartConflict: Boolean?,

    @SerialName(value = "currentSelection")
    val currentSelection: Boolean,

    @SerialName(value = "existingSelection")
    val existingSelection: Boolean,

    @SerialName(value = "price")
    val price: ServiceResponsePriceDto?,

    @SerialName(value = "productSubCategories")
    val productSubCategories: List<String>?
)
