/*
 * Immutable value describing one product offering for a cart, combining identifiers, texts, codes,
 * characteristics and a price summary.
 */
package com.valsaro.commerce.domain.model

/**
 * As a data class, equality compares every field, including both lists and the price summary.
 */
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
    val characteristics: List<CharacteristicData>,
    val priceSummary: ProductOfferingPriceSummary
)
