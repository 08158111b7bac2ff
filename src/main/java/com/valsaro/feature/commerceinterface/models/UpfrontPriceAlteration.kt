/*
 * Serializable record of one upfront price change linked to a cart item by its id, with amounts
 * held in UpfrontPriceAlterationAmount.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class UpfrontPriceAlteration(
    val category: String,
    val relatedCartItemId: String,
    val priceType: String,
    val recurringChargePeriod: String,
    val recurringChargeOccurrence: Long,
    val price: UpfrontPriceAlterationAmount
)
