/*
 * Holds one product offering's identifiers, names, descriptions, SOC codes, data options,
 * characteristics and prices, serialized with kotlinx.serialization for add-to-cart.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing, and every nested type
 * must itself be serializable.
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
    val dataOptions: DataOptions,
    val characteristics: List<Characterstic>,
    val priceSummary: ProductOfferingPriceSummary,
    val upfrontPrice: List<ProductOfferingUpfrontPrice>,
    val recurringPrices: List<ProductOfferingRecurringPrice>
)
