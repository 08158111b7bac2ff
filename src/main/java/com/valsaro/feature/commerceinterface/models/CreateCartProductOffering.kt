/*
 * Holds one cart product offering as an immutable serializable record, nesting data options,
 * characteristics and prices beside its identifying strings.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present, and each nested type
 * must be serializable too.
 */
@Serializable
data class CreateCartProductOffering(
    val group: String,
    val id: String,
    val familyId: String,
    val offerId: String,
    val familyName: String,
    val offerName: String,
    val category: String,
    val offerType: String,
    val offerSubtype: String,
    val description: String,
    val shortDescription: String,
    val socs: List<String>,
    val dataOptions: CreateCartDataOptions,
    val characteristics: List<CreateCartCharacteristic>,
    val priceSummary: CreateCartPriceSummary,
    val upfrontPrice: List<UpfrontPrices>,
    val recurringPrices: List<CreateCartRecurringPrice>,
)
