/*
 * Holds one service line of a cart as immutable data that kotlinx.serialization can encode and
 * decode.
 */
package com.valsaro.commerce.domain.model.cart

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present, price
 * included; price alone may be null. isFeatured is read as text, unlike selected and taxInclusive.
 */
@Serializable
data class Service(
    val actionCode: String,
    val category: String,
    val description: String,
    val familyName: String,
    val id: String,
    val isFeatured: String,
    val manufacturer: String,
    val offerId: String,
    val offerName: String,
    val offerSubtype: String,
    val offerType: String,
    val price: ServicePrice?,
    val productSubCategories: List<String>,
    val quantity: Int,
    val selected: Boolean,
    val serviceGroup: String,
    val shortDescription: String,
    val taxInclusive: Boolean,
    val upc: String
)
