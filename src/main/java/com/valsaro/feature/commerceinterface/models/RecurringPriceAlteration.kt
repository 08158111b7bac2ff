/*
 * Serializable record of a recurring price change: its charge period and occurrence count, an
 * optional price, and the cart item it relates to.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails when priceType or type is absent, since only they lack defaults, though an
 * explicit null is accepted.
 */
@Serializable
data class RecurringPriceAlteration(
    val category: String? = null,
    val relatedCartItemID: String? = null,
    val priceType: String?,
    val type: String?,
    val recurringChargePeriod: String? = null,
    val recurringChargeOccurrence: Long? = null,
    val price: PriceAlterationPrice? = null,
    val chargeType: String? = null,
)
