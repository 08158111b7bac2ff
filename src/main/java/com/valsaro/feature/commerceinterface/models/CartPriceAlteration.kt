/*
 * Serializable record of one price alteration that nests a CartAlterationPrice; every field must
 * be present in the input, and only chargeType may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartPriceAlteration(
    val category: String,
    val relatedCartItemId: String,
    val priceType: String,
    val recurringChargePeriod: String,
    val recurringChargeOccurrence: Long,
    val price: CartAlterationPrice,
    val chargeType: String?,
)
