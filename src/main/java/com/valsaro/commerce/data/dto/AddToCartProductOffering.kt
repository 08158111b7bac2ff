/*
 * Holds one product offering's identifiers, names, type, descriptions, socs and price summary as a
 * serializable value.
 */
package com.valsaro.commerce.data.dto

import kotlinx.serialization.Serializable

/**
 * No property is nullable or defaulted, so decoding fails whenever any field is missing or null.
 */
@Serializable
data class AddToCartProductOffering(
    val group: String,
    val id: String,
    val familyID: String,
    val offerID: String,
    val familyName: String,
    val offerName: String,
    val category: String,
    val offerType: String,
    val offerSubtype: String,
    val description: String,
    val shortDescription: String,
    val socs: List<String>,
    val priceSummary: ProductOfferingPriceSummary,
)
