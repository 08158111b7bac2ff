/*
 * Serializable record of one price alteration, linked to a cart item by its id. No field has a
 * default, so decoding fails if any field is missing.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class PriceAlterations(
    val category: String,
    val relatedCartItemId: String,
    val priceType: String,
    val recurringChargePeriod: String,
    val recurringChargeOccurrence: Long,
    val price:  AlterationTaxAmount
)
