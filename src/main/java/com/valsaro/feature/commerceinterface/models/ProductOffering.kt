/*
 * Holds one product offering as a serializable value, with a required group and id plus optional
 * names, descriptions, SOC codes, data options, characteristics, categories, and price summary,
 * upfront and recurring price lists.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer, so any field with a null default may
 * be missing from the input, while group and id have no default and decoding fails without them.
 */
@Serializable
data class ProductOffering(
    val group: String,
    val id: String,
    val familyID: String? = null,
    val offerID: String? = null,
    val familyName: String? = null,
    val offerName: String? = null,
    val category: String? = null,
    val offerType: String? = null,
    val offerSubtype: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val socs: List<String>? = null,
    val dataOptions: DataOptions? = null,
    val characteristics:  List<Characterstic>? = null,
    val priceSummary: ProductOfferingPriceSummary? = null,
    val upfrontPrice: List<ProductOfferingUpfrontPrice>? = null,
    val recurringPrices: List<ProductOfferingRecurringPrice>? = null,
    val categories: List<Category>? = null
)
