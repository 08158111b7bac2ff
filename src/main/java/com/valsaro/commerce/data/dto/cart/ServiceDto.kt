/*
 * Holds one service entry of a cart as decoded by kotlinx.serialization, with every field nullable
 * and defaulting to null so that keys missing from the input decode without error.
 */
package com.valsaro.commerce.data.dto.cart

import kotlinx.serialization.Serializable

/**
 * The nested ServicePriceDto must itself be serializable for this class to compile, and isFeatured
 * is read as a String while selected and taxInclusive are Booleans.
 */
@Serializable
data class ServiceDto(
    val actionCode: String? = null,
    val category: String? = null,
    val description: String? = null,
    val familyName: String? = null,
    val id: String? = null,
    val isFeatured: String? = null,
    val manufacturer: String? = null,
    val offerId: String? = null,
    val offerName: String? = null,
    val offerSubtype: String? = null,
    val offerType: String? = null,
    val price: ServicePriceDto? = null,
    val productSubCategories: List<String>? = null,
    val quantity: Int? = null,
    val selected: Boolean? = null,
    val serviceGroup: String? = null,
    val shortDescription: String? = null,
    val taxInclusive: Boolean? = null,
    val upc: String? = null,
)
