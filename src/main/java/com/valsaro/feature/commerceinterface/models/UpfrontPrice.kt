/*
 * Bundles an up-front price's list, sale and discount amounts with its alterations, charge,
 * contract term and deposit as one serializable value.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs every key present, even as null, unless the Json
 * configuration relaxes explicit nulls.
 */
@Serializable
data class UpfrontPrice(
    val category: String?,
    val listPrice: Double?,
    val salePrice: Double?,
    val totalDiscounts: Double?,
    val price: FluffyPrice?,
    val priceAlterations: List<RecurringPriceAlteration>?,
    val charge: ChargeSummary?,
    val contractTerm: Long?,
    val contractFrequency: String?,
    val deposit: DepositRequired?
)
