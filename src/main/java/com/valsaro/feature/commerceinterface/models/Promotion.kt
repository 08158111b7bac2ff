/*
 * Describes one promotion, its ids, texts, type and DiscountValue, as a kotlinx-serializable
 * record.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Promotion(
    val promoId: String,
    val longDescription: String,
    val promoName: String,
    val promoType: String,
    val promoCode: String,
    val discountValue: DiscountValue
)
