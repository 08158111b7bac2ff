/*
 * Kotlinx-serializable bundle of price parts and a promotions list; no field has a default, so
 * each must be present when decoding.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class SubTotal(
    val priceSummary: AccessoriesTotal,
    val credits: Credits,
    val deposit: Deposit,
    val catalogPrice: CatalogPrice,
    val charges: Charges,
    val promotions: List<Promotion>
)
