/*
 * Holds one promotion's id, name, description, type, code and discount value as
 * kotlinx-serializable data; every field is required.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class FrpPromotion(
    val promoId: String,
    val longDescription: String,
    val promoName: String,
    val promoType: String,
    val promoCode: String,
    val discountValue: DiscountValue,
)
