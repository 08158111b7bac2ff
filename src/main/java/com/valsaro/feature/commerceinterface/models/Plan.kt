/*
 * Holds one plan offer as a kotlinx-serializable value, mapping each property to the JSON key
 * named in its SerialName and nesting DataOptions and PlanPrice values, which must themselves be
 * serializable.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails when any key is missing; isFeatured
 * is kept as a string, while taxInclusive is decoded as a Boolean.
 */
@Serializable
data class Plan(
    @SerialName("quantity") val quantity: Long,
    @SerialName("id") val id: String,
    @SerialName("isFeatured") val isFeatured: String,
    @SerialName("manufacturer") val manufacturer: String,
    @SerialName("category") val category: String,
    @SerialName("offerSubtype") val offerSubtype: String,
    @SerialName("description") val description: String,
    @SerialName("familyName") val familyName: String,
    @SerialName("offerName") val offerName: String,
    @SerialName("offerID") val offerID: String,
    @SerialName("upc") val upc: String,
    @SerialName("socs") val socs: List<String>,
    @SerialName("offerType") val offerType: String,
    @SerialName("offerFamilyID") val offerFamilyID: String,
    @SerialName("dataOptions") val dataOptions: DataOptions,
    @SerialName("taxInclusive") val taxInclusive: Boolean,
    @SerialName("price") val price: PlanPrice
)
